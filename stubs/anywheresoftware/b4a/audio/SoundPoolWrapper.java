// Replacement of the B4A runtime for this project: short sounds played through Android's SoundPool.
package anywheresoftware.b4a.audio;

import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

import java.io.IOException;

import anywheresoftware.b4a.BA;

public class SoundPoolWrapper {
	private SoundPool pool;

	public void Initialize(int maxStreams) {
		pool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
	}

	/** Loads a sound from the assets; returns its id. */
	public int Load(String dir, String fileName) throws IOException {
		// The dir argument is ignored, so only assets load here; the library also reads other
		// folders.
		try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName.toLowerCase(BA.cul))) {
			return pool.load(fd, 1);
		}
	}

	/** Returns the stream id; a loop of -1 repeats until stopped. */
	public int Play(int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
		return pool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
	}

	public void Stop(int streamId) {
		pool.stop(streamId);
	}

	public void SetRate(int streamId, float rate) {
		pool.setRate(streamId, rate);
	}
}
