/*
 * Checks main's state right after a launch with a magnetometer. It expects no recorded exception,
 * the title text and the OFF tag. One sensor listener must already be registered while the
 * detector is off, and the menu must have six items running from Mute/UnMute to Exit.
 */
package com.GalbeRex.MetalDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void magnetometer() {
		Host.addMagnetometer();
	}

	@Test
	public void startsWithTitleOffButtonSensorAndMenu() {
		main m = Host.launch().get();
		assertNull(anywheresoftware.b4a.keywords.Common.LastException(main.processBA));
		assertEquals("METAL\nDETECTOR", m._label2.getObject().getText().toString());
		assertEquals("OFF", m._btneqonoff.getTag());
		assertEquals(1, Host.sensors().getListeners().size());
		m.openOptionsMenu();
		android.view.Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals(6, menu.size());
		assertEquals("Mute/UnMute", menu.getItem(0).getTitle().toString());
		assertEquals("Exit", menu.getItem(5).getTitle().toString());
	}
}
