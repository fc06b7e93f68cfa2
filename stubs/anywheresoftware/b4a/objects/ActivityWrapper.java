// Replacement of the B4A runtime for this project: the activity's root view, its layouts and its menu.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Field;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewWrapper<BALayout> {
	private BA ba;

	public ActivityWrapper(BA ba, String name) {
		this.ba = ba;
		setObject(ba.vg);
	}

	protected BALayout newView(Context context) {
		return new BALayout(context);
	}

	/** No debug shell runs here, so there is nothing to rebind. */
	public void reinitializeForShell(BA ba, String name) {
	}

	/**
	 * Inflates res/layout/name into the activity. Each view with an id goes into the activity's field
	 * _id, and a click on it raises id_click.
	 */
	@SuppressWarnings("unchecked")
	public void LoadLayout(String layoutFile, BA ba) throws IllegalAccessException {
		// Layouts here are Android XML resources, not the .bal files from the assets that the
		// library loads.
		Resources res = ba.context.getResources();
		int first = getObject().getChildCount();
		LayoutInflater.from(ba.context).inflate(
				res.getIdentifier(layoutFile.toLowerCase(BA.cul), "layout", ba.context.getPackageName()), getObject(), true);
		for (int i = first; i < getObject().getChildCount(); i++) {
			View v = getObject().getChildAt(i);
			if (v.getId() == View.NO_ID)
				continue;
			String name = res.getResourceEntryName(v.getId()).toLowerCase(BA.cul);
			try {
				Field f = ba.activity.getClass().getField("_" + name);
				((AbsObjectWrapper<View>) f.get(ba.activity)).setObject(v);
			} catch (NoSuchFieldException e) {
				BA.LogInfo("no field for view " + name);
			}
			raiseClicks(ba, v, name);
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void AddMenuItem2(String title, String eventName, Bitmap bitmap) {
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(title,
				new BitmapDrawable(ba.context.getResources(), bitmap), eventName, false));
	}

	public void OpenMenu() {
		ba.activity.openOptionsMenu();
	}
}
