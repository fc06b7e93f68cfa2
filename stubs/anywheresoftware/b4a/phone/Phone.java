// Replacement of the B4A runtime for this project: the phone library's sensors, wake lock and vibrator.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.Vibrator;

import anywheresoftware.b4a.BA;

/**
 * Holds three separate helpers that reach system services through BA.applicationContext. They
 * raise sensor readings as events until StopListening, hold one screen wake lock that each
 * KeepAlive replaces, and run a single vibration.
 */
public class Phone {
	public static class PhoneSensors {
		public static final int TYPE_MAGNETIC_FIELD = Sensor.TYPE_MAGNETIC_FIELD;
		private int type;
		private SensorEventListener listener;

		public void Initialize(int sensorType) {
			type = sensorType;
		}

		private static SensorManager manager() {
			return (SensorManager) BA.applicationContext.getSystemService(Context.SENSOR_SERVICE);
		}

		/** The sensor's range, 0 when the device lacks it. */
		public float getMaxValue() {
			Sensor s = manager().getDefaultSensor(type);
			return s == null ? 0 : s.getMaximumRange();
		}

		/** Each reading raises eventName_sensorchanged with the values; false when the device lacks the sensor. */
		public boolean StartListening(final BA ba, String eventName) {
			Sensor s = manager().getDefaultSensor(type);
			if (s == null)
				return false;
			final String sub = eventName.toLowerCase(BA.cul) + "_sensorchanged";
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent event) {
					ba.raiseEvent(PhoneSensors.this, sub, new Object[] {event.values.clone()});
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			return manager().registerListener(listener, s, SensorManager.SENSOR_DELAY_NORMAL);
		}

		public void StopListening(BA ba) {
			if (listener != null)
				manager().unregisterListener(listener);
			listener = null;
		}
	}

	@SuppressWarnings("deprecation")
	public static class PhoneWakeState {
		private PowerManager.WakeLock wakeLock;

		/** Holds one wake lock, keeping the screen on (bright or dimmed). */
		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			PowerManager pm = (PowerManager) BA.applicationContext.getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK
					: PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
			wakeLock.acquire();
		}

		public void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
			wakeLock = null;
		}
	}

	public static class PhoneVibrate {
		@SuppressWarnings("deprecation")
		public void Vibrate(BA ba, long milliseconds) {
			((Vibrator) BA.applicationContext.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(milliseconds);
		}
	}
}
