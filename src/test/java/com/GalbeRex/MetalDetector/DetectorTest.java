/*
 * Robolectric tests of the detector screen: each test starts with a magnetometer and a fresh
 * launch, then feeds readings through Host.reading. show lets the main looper run the 10 ms timer,
 * so it only has an effect while the detector is switched on. tick calls main._timer1_tick
 * directly and works even with the detector off. The assertions read main's labels, bar panels,
 * chart data, tone rate and vibrator state after a tick.
 */
package com.GalbeRex.MetalDetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class DetectorTest {
	ActivityController<main> controller;
	main m;

	@Before
	public void start() {
		// The sensor must be registered before launch; without it, startup shows the no-sensor box
		// instead, as NoSensorTest checks.
		Host.addMagnetometer();
		controller = Host.launch();
		m = controller.get();
	}

	void on() {
		m._btneqonoff.getObject().performClick();
	}

	/** One reading, then at least one timer tick at the 10 ms period. */
	void show(float x, float y, float z) {
		Host.reading(x, y, z);
		Host.idle(11);
	}

	@Test
	public void onOffButtonRunsAndStopsTheDetector() {
		on();
		assertEquals("ON", m._btneqonoff.getTag());
		assertEquals(View.VISIBLE, m._imageview2.getObject().getVisibility());
		assertNotNull(m._label1.getObject().getAnimation());
		assertNotNull(m._panel3.getObject().getAnimation());
		// A loop value of -1 makes SoundPool repeat the tone until it is stopped.
		assertEquals(-1, Host.played().get(0).loop);
		show(30, 40, 0);
		// 50 is the field magnitude, the square root of 30² + 40² + 0².
		assertEquals("50μT", m._label1.getObject().getText().toString());
		on();
		assertEquals("OFF", m._btneqonoff.getTag());
		// A reading of magnitude 100 leaves the label at 50, which shows that switching OFF
		// stopped the timer.
		show(60, 80, 0);
		assertEquals("50μT", m._label1.getObject().getText().toString());
	}

	@Test
	public void tickShowsTheReadingBarsToneAndChart() {
		on();
		show(30, 40, 0);
		assertEquals("50μT", m._label1.getObject().getText().toString());
		assertEquals("X:30", m._label4.getObject().getText().toString());
		assertEquals("Y:40", m._label5.getObject().getText().toString());
		assertEquals("Z:0", m._label6.getObject().getText().toString());
		// The X bar is 2 pixels plus 30/210 of label4's width less 2; a Z of 0 leaves panel5 at
		// the 2-pixel minimum.
		assertEquals((int) (30 / 210.0 * (m._label4.getWidth() - 2) + 2), m._panel3.getWidth());
		assertEquals(2, m._panel5.getWidth());
		assertEquals(Common.Colors.ARGB(100, 0, 255, 0), colour(m._panel2));
		// 0.6 + 0.1 * 1.4 = 0.74.
		assertEquals(0.6 + 40 / 400.0 * 1.4, main._playrate, 1e-6);
		assertTrue(m._panel1.getObject().getBackground() instanceof BitmapDrawable);
		// After the tick the chart holds 36 points, and index 35 holds the newest magnitude.
		assertEquals(36, m._ld.Points.getSize());
		assertEquals(50f, ((charts._linepoint) m._ld.Points.Get(35)).Y, 0);
	}

	@Test
	public void readingsAreCappedAt1000FromAboveOnly() {
		on();
		// An X above 1000 is cut to 1000, but a Y of -1200 passes unchanged, so the cap applies
		// only from above.
		show(1200, -1200, 0);
		assertEquals("X:1000", m._label4.getObject().getText().toString());
		assertEquals("Y:-1200", m._label5.getObject().getText().toString());
	}

	@Test
	public void chartIsPaddedTo36ThenKeepsTheNewest36WithoutLabels() throws Exception {
		Host.reading(30, 40, 0);
		// The detector is not switched on here; running the tick directly on the first reading
		// fills an empty list.
		main._timer1_tick();
		assertEquals(36, m._ld.Points.getSize());
		charts._linepoint first = (charts._linepoint) m._ld.Points.Get(0);
		assertEquals("0", first.X);
		assertTrue(first.ShowTick);
		assertEquals(50f, first.Y, 0);
		// Index 0 carries the reading and the tick label 0, while index 1 is padding with the
		// value 0.
		assertEquals(0f, ((charts._linepoint) m._ld.Points.Get(1)).Y, 0);
		for (int i = 1; i < 40; i++) {
			Host.reading(i, 0, 0);
			main._timer1_tick();
		}
		assertEquals(36, m._ld.Points.getSize());
		first = (charts._linepoint) m._ld.Points.Get(0);
		// Forty ticks in all push out the four oldest points, so the first point is now the one
		// labelled 4, and it has no tick mark.
		assertEquals("4", first.X);
		assertFalse(first.ShowTick);
		// 39 is the magnitude of the last reading, (39, 0, 0).
		assertEquals(39f, ((charts._linepoint) m._ld.Points.Get(35)).Y, 0);
	}

	int colour(anywheresoftware.b4a.objects.PanelWrapper bar) {
		return ((android.graphics.drawable.ColorDrawable) bar.getObject().getBackground()).getColor();
	}

	/** One reading, then one tick run directly. */
	void tick(float x, float y, float z) throws Exception {
		Host.reading(x, y, z);
		main._timer1_tick();
	}

	@Test
	public void barsFollowTheirBandsAndStayWithinTheirLabels() throws Exception {
		tick(155, 0, 0);
		assertEquals(Common.Colors.ARGB(100, 100, 255, 0), colour(m._panel2));
		assertEquals(Common.Colors.ARGB(100, 100, 255, 0), colour(m._panel3));
		tick(165, 0, 0);
		assertEquals(Common.Colors.ARGB(100, 100, 255, 0), colour(m._panel2));
		tick(0, -300, 0);
		assertEquals(Common.Colors.ARGB(100, 255, 0, 0), colour(m._panel2));
		assertEquals(Common.Colors.ARGB(100, 255, 0, 0), colour(m._panel4));
		// Bars grow with the reading but never past their labels' widths, and the X bar stays
		// level with label4's top.
		assertEquals(m._label1.getWidth(), m._panel2.getWidth());
		assertEquals(m._label5.getWidth(), m._panel4.getWidth());
		assertEquals(m._label4.getTop(), m._panel3.getTop());
	}

	@Test
	public void yRangeFollowsEachAutoscaleMode() throws Exception {
		// Each row holds the X reading, the expected YEnd and the expected YInterval; in
		// continuous mode YEnd is 1.5 times the magnitude, so 60 gives 90.
		float[][] continuous = {{60, 90, 10}, {120, 180, 50}};
		float[][] stepped = {{70, 75, 10}, {300, 400, 25}, {500, 600, 50}, {700, 1200, 100}};
		for (float[] c : continuous) {
			tick(c[0], 0, 0);
			assertEquals(c[1], m._g.YEnd, 0);
			assertEquals(c[2], m._g.YInterval, 0);
		}
		main._panel1_click();
		for (float[] c : stepped) {
			tick(c[0], 0, 0);
			assertEquals(c[1], m._g.YEnd, 0);
			assertEquals(c[2], m._g.YInterval, 0);
		}
	}

	@Test
	public void boostTiersAndVibrationThreshold() throws Exception {
		main._boost_click();
		Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		// Each row is a reading and a base whose 1.5 times is the expected YEnd: 30 gives 90, and
		// 266 gives 1197.
		float[][] boosted = {{30, 60}, {100, 300}, {266, 798}};
		for (float[] b : boosted) {
			tick(b[0], 0, 0);
			assertEquals(b[1] * 1.5f, m._g.YEnd, 0.01);
		}
		assertFalse(shadowOf(v).isVibrating());
		tick(267, 0, 0);
		assertTrue(shadowOf(v).isVibrating());
		tick(900, 0, 0);
		assertEquals(1350f, m._g.YEnd, 0);
	}

	@Test
	public void boostDrivesToneChartAndVibration() {
		Host.menu(m, "Boost Sensitivity");
		assertEquals("Sensitivity high..", ShadowToast.getTextOfLatestToast());
		on();
		show(30, 40, 0);
		assertEquals("50μT", m._label1.getObject().getText().toString());
		assertEquals(225f, m._g.YEnd, 0);
		assertEquals(0.6 + 140 / 400.0 * 1.4, main._playrate, 1e-6);
		Vibrator v = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		assertFalse(shadowOf(v).isVibrating());
		show(0, 267, 0);
		assertTrue(shadowOf(v).isVibrating());
		assertEquals(25, shadowOf(v).getMilliseconds());
		Host.menu(m, "Boost Sensitivity");
		assertEquals("Sensitivity normal..", ShadowToast.getTextOfLatestToast());
		show(30, 40, 0);
		assertEquals(75f, m._g.YEnd, 0);
		// The answer is posted before Exit opens its box, so the Yes click waits until the box
		// shows.
		Host.answer("Do you want to close?", AlertDialog.BUTTON_POSITIVE);
		Host.menu(m, "Exit");
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void chartTapTogglesAutoscale() {
		on();
		show(72, 96, 0);
		// 72, 96 gives magnitude 120: YEnd is 180 in continuous mode, and after the tap it becomes
		// 250 with a step of 50.
		assertEquals(180f, m._g.YEnd, 0);
		m._panel1.getObject().performClick();
		assertEquals("Stepped Autoscale Mode", ShadowToast.getTextOfLatestToast());
		show(72, 96, 0);
		assertEquals(250f, m._g.YEnd, 0);
		assertEquals(50f, m._g.YInterval, 0);
		m._panel1.getObject().performClick();
		assertEquals("Continuous Autoscale Mode", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tickBeforeAnyReadingStopsTheTimer() {
		on();
		// No reading has arrived before this tick, so it shows the no-sensor toast. The toast
		// count stays the same over the next 50 ms, which shows that the timer stopped.
		Host.idle(10);
		assertEquals("Your phone has no detectable Magnetics Sensor.......", ShadowToast.getTextOfLatestToast());
		int toasts = ShadowToast.shownToastCount();
		Host.idle(50);
		assertEquals(toasts, ShadowToast.shownToastCount());
	}

	@Test
	public void pauseSwitchesOffAndResumeListensAgain() {
		on();
		controller.pause();
		assertEquals("OFF", m._btneqonoff.getTag());
		assertTrue(Host.sensors().getListeners().isEmpty());
		controller.resume();
		// Resuming shows the calibration box again, and it must be answered before the app goes
		// on.
		Host.answer(Host.CALIBRATION, AlertDialog.BUTTON_POSITIVE);
		Host.idle(10);
		assertEquals(1, Host.sensors().getListeners().size());
		// Resume registers the listener again but leaves the detector OFF, and no exception is
		// recorded.
		assertEquals("OFF", m._btneqonoff.getTag());
		assertNull(Common.LastException(main.processBA));
	}
}
