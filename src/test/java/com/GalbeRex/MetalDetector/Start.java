/*
 * Writes output rather than checking it: after launch it prints the texts of six labels and the
 * on/off tag. It then draws the decor view into an ARGB bitmap and saves it as a PNG.
 */
package com.GalbeRex.MetalDetector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: launches main as Android would, with a magnetometer, and shows what the screen shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Host.addMagnetometer();
		main m = Host.launch().get();
		for (anywheresoftware.b4a.objects.LabelWrapper l : new anywheresoftware.b4a.objects.LabelWrapper[] {
				m._label2, m._label1, m._label4, m._label5, m._label6, m._label8})
			System.out.println(l.getObject().getText());
		System.out.println("on/off button: " + m._btneqonoff.getTag());
		View root = m.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The relative path is resolved against the working directory, so the file lands in that
		// directory's target folder.
		File png = new File("target/screen.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png);
	}
}
