/*
 * Robolectric tests of the options menu and the exit paths. Each test launches main with a
 * magnetometer, drives menu items through Host.menu, and answers the item's message box with a
 * Host.answer posted beforehand. The rate test measures the running timer by how much main._ind
 * grows over a stretch of looper time.
 */
package com.GalbeRex.MetalDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Menu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	static final String STORE = "https://play.google.com/store/apps/details?id=com.GalbeRex.MetalDetector";
	main m;

	@Before
	public void start() {
		Host.addMagnetometer();
		m = Host.launch().get();
	}

	/** The detector on with a steady reading, its slide-in animations over. */
	void running() {
		m._btneqonoff.getObject().performClick();
		Host.reading(30, 40, 0);
		// 1000 ms lets the slide-in animations finish and the timer tick many times.
		Host.idle(1000);
	}

	int ticksIn(long ms) {
		int before = main._ind;
		// At a 10 ms period, 200 ms of looper time gives 20 ticks.
		Host.idle(ms);
		return main._ind - before;
	}

	@Test
	public void labelsOpenTheMenuOfSixItemsWithIcons() {
		// No menu exists until something opens it.
		assertNull(shadowOf(m).getOptionsMenu());
		m._label7.getObject().performClick();
		Menu menu = shadowOf(m).getOptionsMenu();
		assertEquals(6, menu.size());
		for (int i = 0; i < menu.size(); i++)
			assertNotNull(menu.getItem(i).getIcon());
		m._label8.getObject().performClick();
		assertEquals(6, shadowOf(m).getOptionsMenu().size());
	}

	@Test
	public void muteActsOnlyWhileOnAndUnmuteStartsANewTone() {
		// While the detector is off, the item changes nothing and shows no toast.
		Host.menu(m, "Mute/UnMute");
		assertFalse(main._mutestate);
		assertNull(ShadowToast.getTextOfLatestToast());
		running();
		Host.menu(m, "Mute/UnMute");
		assertTrue(main._mutestate);
		assertEquals("Sound Muted..", ShadowToast.getTextOfLatestToast());
		int plays = Host.played().size();
		Host.menu(m, "Mute/UnMute");
		assertEquals("Sound Unmuted..", ShadowToast.getTextOfLatestToast());
		// Unmuting plays the tone again as a new looping playback, so the played list grows by
		// one.
		assertEquals(plays + 1, Host.played().size());
		assertEquals(-1, Host.played().get(plays).loop);
	}

	@Test
	public void rateSetsTheRunningTimersPeriod() {
		running();
		Host.answer("update speed", AlertDialog.BUTTON_POSITIVE);
		Host.menu(m, "Change Update Rate");
		// Each button sets a period: positive gives 100 ms, so 2 ticks in 200 ms; neutral gives 10
		// ms, so 20; negative gives 2 ms, so 100. Closing the box without a button gives 20 ms, so
		// 10.
		assertEquals(2, ticksIn(200));
		Host.answer("update speed", AlertDialog.BUTTON_NEUTRAL);
		Host.menu(m, "Change Update Rate");
		assertEquals(20, ticksIn(200));
		Host.answer("update speed", AlertDialog.BUTTON_NEGATIVE);
		Host.menu(m, "Change Update Rate");
		assertEquals(100, ticksIn(200));
		Host.answer("update speed", 0);
		Host.menu(m, "Change Update Rate");
		assertEquals(10, ticksIn(200));
	}

	@Test
	public void keepAwakeHoldsAndReleasesAWakeLock() {
		Host.menu(m, "Toggle Keep Awake");
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		assertEquals("Screen will stay on", ShadowToast.getTextOfLatestToast());
		Host.menu(m, "Toggle Keep Awake");
		assertFalse(lock.isHeld());
		assertEquals("Screen will sleep", ShadowToast.getTextOfLatestToast());
	}

	Intent share(int which) {
		Host.answer("Share with?", which);
		Host.menu(m, "Share");
		return shadowOf(m).getNextStartedActivity();
	}

	@Test
	public void shareOpensABrowserChooserForEachService() {
		// One page per button, in order; the third page gets the store link with ':' and '/'
		// percent-encoded.
		String[] pages = {"http://m.facebook.com/sharer.php?u=" + STORE, "https://plus.google.com/share?url=" + STORE,
				"http://mobile.twitter.com/home?status=" + STORE.replace(":", "%3A").replace("/", "%2F")};
		int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE};
		for (int i = 0; i < 3; i++) {
			Intent chooser = share(buttons[i]);
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals("Open browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals(pages[i], view.getDataString());
		}
		// Closing the box without a button starts no activity.
		assertNull(share(0));
	}

	@Test
	public void playStoreButtonOpensTheStorePage() {
		m.findViewById(R.id.PlayStore).performClick();
		Intent i = shadowOf(m).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://details?id=com.GalbeRex.MetalDetector", i.getDataString());
	}

	@Test
	public void exitYesReleasesTheLockAndEndsTheApp() {
		// The wake lock is taken first so the test can see Exit release it.
		Host.menu(m, "Toggle Keep Awake");
		Host.answer("Do you want to close?", AlertDialog.BUTTON_POSITIVE);
		Host.menu(m, "Exit");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertTrue(m.isFinishing());
		// Yes both finishes the activity and kills the process.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void exitNoKeepsTheAppRunning() {
		Host.answer("Do you want to close?", AlertDialog.BUTTON_NEGATIVE);
		Host.menu(m, "Exit");
		assertFalse(m.isFinishing());
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void backKeyAsksAndIsConsumedOnNo() {
		// The back key is consumed both times, and only the Yes answer finishes the app.
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Host.answer("Do you want to close?", AlertDialog.BUTTON_NEGATIVE);
		Host.idle(10);
		assertFalse(m.isFinishing());
		assertTrue(m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Host.answer("Do you want to close?", AlertDialog.BUTTON_POSITIVE);
		Host.idle(10);
		assertTrue(m.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
