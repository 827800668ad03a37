/*
 * Singleton over the system AudioManager that reads the music stream volume and raises or lowers
 * it one step per call.
 */
package bob.sun.bender.util;

import android.content.Context;
import android.media.AudioManager;

public class VolumeController {

	private static VolumeController instance;
	private AudioManager audioManager;

	private VolumeController(Context ctx) {
		// The context is used only here, to fetch the audio service, and is not kept.
		audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);

	}

	public static VolumeController getInstance(Context ctx) {
		if (null == instance) {
			instance = new VolumeController(ctx);
		}
		return instance;
	}

	public int getVolume() {
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public int getMaxVolume() {
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public void volumeUp() {
		// Flags of 0 change the volume without showing the system volume panel.
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
	}

	public void volumeDown() {
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
	}
}
