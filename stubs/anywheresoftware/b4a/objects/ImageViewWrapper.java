// Replacement of the B4A runtime for this project: an image view.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	protected ImageView newView(Context context) {
		return new ImageView(context);
	}
}
