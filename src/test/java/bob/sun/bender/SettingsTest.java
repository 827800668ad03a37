/*
 * Robolectric tests for the settings store, display strings, the ad gate, install age and device
 * helpers. The checks pair calls on AppSettings and the helpers with direct reads of the
 * SharedPreferences file they write, so both the returned values and what is persisted are
 * covered. Each test starts from fresh singletons and settings, so the defaults asserted at the
 * start of a test hold.
 */
package bob.sun.bender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Vibrator;

import bob.sun.bender.prefs.PrefsProvider;
import bob.sun.bender.util.AdGate;
import bob.sun.bender.util.AppSettings;
import bob.sun.bender.util.AppVersion;
import bob.sun.bender.util.InstallTime;
import bob.sun.bender.util.ResourceHelper;
import bob.sun.bender.util.StoragePaths;
import bob.sun.bender.util.VibrationHelper;
import bob.sun.bender.util.VolumeController;

import ipod.classic.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	// The app's null-Context callers get the instances that the Application created.
	private final AppSettings settings = AppSettings.getInstance(null);
	/**
	 * Same preferences file AppSettings writes; reading and editing it directly checks persistence
	 * and sets up stored values.
	 */
	private final SharedPreferences stored = app.getSharedPreferences("mpod_app_settings", Context.MODE_PRIVATE);

	@Test
	public void settingsStoreCyclesTogglesAndPersists() {
		// Repeat mode starts at 563 and cycles 563, 564, 565, then wraps to 563, and each step is
		// written under the repeat key.
		assertEquals(563, settings.getRepeatMode());
		settings.cycleRepeatMode();
		assertEquals(564, settings.getRepeatMode());
		settings.cycleRepeatMode();
		assertEquals(565, settings.getRepeatMode());
		settings.cycleRepeatMode();
		assertEquals(563, stored.getInt("mpod_app_settings.key.repeat", 0));

		// Each toggle flips from its default and persists: shuffle goes from false to true,
		// vibrate from true to false and music lock from false to true; a second music lock toggle
		// returns it to false.
		settings.toggleShuffle();
		settings.toggleVibrate();
		settings.toggleMusicLock();
		assertTrue(stored.getBoolean("mpod_app_settings.key.shuffle", false));
		assertFalse(stored.getBoolean("mpod_app_settings.vibrate", true));
		assertTrue(stored.getBoolean("mpod_app_settings.musiclock", false));
		settings.toggleMusicLock();
		assertFalse(settings.isMusicLock());

		// Unlocked skins default to "0" alone; a stored "0#3#" reads as "0" and "3" with no empty
		// entry from the trailing separator, and a value written straight to the file is seen
		// without a reload.
		assertEquals(Collections.singletonList("0"), settings.getUnlockedSkins());
		stored.edit().putString("skinUnlock", "0#3#").commit();
		assertEquals(Arrays.asList("0", "3"), settings.getUnlockedSkins());

		settings.setAgreePrivacy(true);
		settings.setSkinKind(2);
		assertTrue(stored.getBoolean("isAgreePrivacy", false));
		assertEquals(2, stored.getInt("skind", 0));
	}

	@Test
	public void displayStrings() {
		ResourceHelper strings = ResourceHelper.getInstance(null);
		// 563, 564 and 565 map to the repeat all, one and none strings, and any other value, such
		// as 566, gives an empty string.
		assertEquals(app.getString(R.string.repeat_all), strings.getRepeatModeString(563));
		assertEquals(app.getString(R.string.repeat_one), strings.getRepeatModeString(564));
		assertEquals(app.getString(R.string.repeat_none), strings.getRepeatModeString(565));
		assertEquals("", strings.getRepeatModeString(566));
		assertEquals(app.getString(R.string.str_open), strings.getOpenCloseString(true));
		assertEquals(app.getString(R.string.str_close), strings.getOpenCloseString(false));
		assertEquals(app.getString(R.string.str_true), strings.getYesNoString(true));
		assertEquals(app.getString(R.string.str_false), strings.getYesNoString(false));
	}

	@Test
	public void adsGateAndInstallAge() {
		// Ads are allowed by default and blocked when either isPremiumUser or isRemoveAds is true.
		assertTrue(AdGate.isAdsAllowed(app));
		stored.edit().putBoolean("isPremiumUser", true).commit();
		assertFalse(AdGate.isAdsAllowed(app));
		stored.edit().putBoolean("isPremiumUser", false).putBoolean("isRemoveAds", true).commit();
		assertFalse(AdGate.isAdsAllowed(app));

		// markFirstInstall stores a positive time only when none is stored: after a time 3 days
		// back (259,200,000 ms) is written, a second call keeps it, and the age counts as over 2
		// days but not over 4.
		InstallTime.markFirstInstall();
		long first = PrefsProvider.get().getLong("first_install_millis", -1);
		assertTrue(first > 0);
		assertFalse(InstallTime.isInstalledOverDays(1));
		long threeDaysAgo = System.currentTimeMillis() - 3 * 24L * 3600 * 1000;
		PrefsProvider.get().edit().putLong("first_install_millis", threeDaysAgo).commit();
		InstallTime.markFirstInstall();
		assertEquals(threeDaysAgo, PrefsProvider.get().getLong("first_install_millis", -1));
		assertTrue(InstallTime.isInstalledOverDays(2));
		assertFalse(InstallTime.isInstalledOverDays(4));
	}

	@Test
	public void deviceHelpers() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		VolumeController volume = VolumeController.getInstance(app);
		int max = volume.getMaxVolume();
		// Volume is clamped: at max, volumeUp stays at max and volumeDown gives max - 1; at 0,
		// volumeDown stays at 0.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
		volume.volumeUp();
		assertEquals(max, volume.getVolume());
		volume.volumeDown();
		assertEquals(max - 1, volume.getVolume());
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		volume.volumeDown();
		assertEquals(0, volume.getVolume());

		Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
		// With vibration on by default, vibrateIfEnabled starts a 5 ms vibration; after vibration
		// is toggled off, the next call leaves the vibrator idle.
		VibrationHelper.getInstance(app).vibrateIfEnabled();
		assertEquals(5, shadowOf(vibrator).getMilliseconds());
		assertTrue(shadowOf(vibrator).isVibrating());
		settings.toggleVibrate();
		VibrationHelper.getInstance(app).vibrateIfEnabled();
		assertFalse(shadowOf(vibrator).isVibrating());

		// The version code is 21, and the data directory lies under the external files dir and
		// ends in "/data/data/bob.sun.bender/".
		assertEquals(21, AppVersion.getVersionCode(app));
		assertTrue(StoragePaths.getDataDirPath(app).startsWith(app.getExternalFilesDir(null).getPath()));
		assertTrue(StoragePaths.getDataDirPath(app).endsWith("/data/data/bob.sun.bender/"));
	}
}
