/*
 * Test helpers that play the Android host's part around main: resetting its statics, registering a
 * magnetometer, launching, answering message boxes, tapping menu items, reading SoundPool
 * playbacks, advancing looper time and delivering sensor readings. addMagnetometer must come
 * before launch. answer must be called before the code that opens the box, since it polls for that
 * box on the main looper.
 */
package com.GalbeRex.MetalDetector;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;


/** The Android host's part under Robolectric: a new process, the magnetometer, dialogs and time. */
final class Host {
	static final String CALIBRATION = "Friendly message..";

	/** Clears main's statics, as a new process would. */
	static void newProcess() {
		// main's statics outlive a single test, so without this reset a launch would reuse the
		// process state left by an earlier test.
		for (String f : new String[] {"mostCurrent", "processBA", "previousOne"})
			ReflectionHelpers.setStaticField(main.class, f, null);
		ReflectionHelpers.setStaticField(main.class, "isFirst", true);
		ReflectionHelpers.setStaticField(main.class, "afterFirstLayout", false);
		ReflectionHelpers.setStaticField(main.class, "processGlobalsRun", false);
	}

	static ShadowSensorManager sensors() {
		Context c = RuntimeEnvironment.getApplication();
		return shadowOf((SensorManager) c.getSystemService(Context.SENSOR_SERVICE));
	}

	static void addMagnetometer() {
		sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
	}

	/** Starts main in a new process as Android does, answering the calibration message. */
	static ActivityController<main> launch() {
		newProcess();
		// Frames come every 1 ms of fake time, so layouts and animations advance as idle moves the
		// clock.
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(1));
		answer(CALIBRATION, AlertDialog.BUTTON_POSITIVE);
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		idle(20);
		return c;
	}

	/**
	 * Clicks button which (0: closes it without a button) of the next message box whose title or
	 * message holds text, once it shows: posted before the code that opens the box, it runs in the
	 * box's own message loop.
	 */
	static void answer(final String text, final int which) {
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			// The runnable polls every 5 ms and gives up after 200 tries, about one second of
			// looper time; a box that never shows is left unanswered.
			int tries;

			public void run() {
				AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
				// Title and message are joined, so text may match either one.
				if (d != null && d.isShowing()
						&& (shadowOf(d).getTitle() + "|" + shadowOf(d).getMessage()).contains(text)) {
					if (which == 0)
						d.cancel();
					else
						d.getButton(which).performClick();
				} else if (++tries < 200) {
					handler.postDelayed(this, 5);
				}
			}
		});
	}

	/** Clicks the menu item titled title, as a tap on it in the open menu does. */
	static void menu(main m, String title) {
		m.openOptionsMenu();
		android.view.Menu menu = shadowOf(m).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			// Every item with that title is invoked, through the item's invoke method reached by
			// reflection.
			if (menu.getItem(i).getTitle().toString().equals(title))
				ReflectionHelpers.callInstanceMethod(menu.getItem(i), "invoke");
		}
	}

	/** What the app's SoundPool was asked to play. */
	static java.util.List<ShadowSoundPool.Playback> played() {
		// Private fields read by reflection: the wrapper's pool and the shadow's list of played
		// sounds.
		android.media.SoundPool pool = ReflectionHelpers.getField(main._sp, "pool");
		return ReflectionHelpers.getField(shadowOf(pool), "playedSounds");
	}

	static void idle(long ms) {
		// Runs every task due within ms of fake time and moves the clock forward by that much.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void reading(float x, float y, float z) {
		Sensor s = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
		sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(s, new float[] {x, y, z}).build());
	}
}
