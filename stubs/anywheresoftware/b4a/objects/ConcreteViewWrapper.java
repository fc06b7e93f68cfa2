// Replacement of the B4A runtime for this project: a wrapper of any view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
	protected View newView(Context context) {
		return new View(context);
	}
}
