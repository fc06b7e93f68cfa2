// Replacement of the B4A runtime for this project: a button.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends ViewWrapper<Button> {
	protected Button newView(Context context) {
		return new Button(context);
	}
}
