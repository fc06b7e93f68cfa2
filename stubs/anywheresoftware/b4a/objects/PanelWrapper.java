// Replacement of the B4A runtime for this project: a panel, a view that holds others.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	protected ViewGroup newView(Context context) {
		return new BALayout(context);
	}
}
