/*
 * Launches with no magnetometer registered, so startup shows the No Magnetics Sensor box. The
 * answer is posted first and clicks that box's positive button, after which the activity finishes
 * and the process is killed.
 */
package com.GalbeRex.MetalDetector;

import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class NoSensorTest {
	@Test
	public void noMagnetometerShowsTheBoxAndCloseEndsTheApp() {
		Host.answer("No Magnetics Sensor", AlertDialog.BUTTON_POSITIVE);
		main m = Host.launch().get();
		assertTrue(m.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
