/*
 * Keeps app preferences in one private SharedPreferences file behind a lazily created singleton,
 * so every caller reads and writes the same store. The constructor seeds repeat mode, shuffle and
 * the versioned intro flag when they are absent, so later reads find stored values. Getters pass
 * fallback defaults for keys never written. Setters write either with commit, which blocks until
 * stored, or with apply, which writes in the background.
 */
package bob.sun.bender.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppSettings {

	private static AppSettings instance;
	private SharedPreferences preferences;
	private String version;
	/**
	 * The constructor appends the version, giving the key kIntroShownFor:2.1.0, so each version
	 * string gets its own intro flag.
	 */
	private String introShownKeyPrefix = "kIntroShownFor:";
	private String themeNameKey = "kThemeName";
	private String skinKindKey = "skind";
	private String premiumUserKey = "isPremiumUser";
	private String removeAdsKey = "isRemoveAds";
	private String skinUnlockKey = "skinUnlock";
	private String userPropertyKey = "userProperty";
	private  String userFromKey = "userFrom";
	private  String metricDensityKey = "metricDensity";
	private String tagKey = "tag";
	private String agreePrivacyKey = "isAgreePrivacy";

	private AppSettings(Context ctx) {

		preferences = ctx.getSharedPreferences("mpod_app_settings", Context.MODE_PRIVATE);
		version = "2.1.0";
		introShownKeyPrefix += version;
		// Seeding only missing keys keeps choices a user has already made; 563 is repeat all.
		if (!preferences.contains("mpod_app_settings.key.repeat")) {
			setRepeatMode(563);
		}
		if (!preferences.contains("mpod_app_settings.key.shuffle")) {
			setShuffle(false);
		}

		if (!preferences.contains(introShownKeyPrefix)) {
			preferences.edit().putBoolean(introShownKeyPrefix, false).apply();
		}

		Boolean premiumUser = isPremiumUser();

	}

	/**
	 * The application context is stored so the singleton does not hold an activity; once an
	 * instance exists, ctx is never read.
	 */
	public static AppSettings getInstance(Context ctx) {
		if (null == instance) {
			instance = new AppSettings(ctx.getApplicationContext());
		}
		return instance;
	}

	public int getRepeatMode() {
		return preferences.getInt("mpod_app_settings.key.repeat", 563);
	}

	// Cycles 563 -> 564 -> 565 -> 563
	public void cycleRepeatMode() {
		// 563 becomes 564, 564 becomes 565, and 565 wraps back to 563.
		int mode = getRepeatMode();
		if (mode == 565) {
			mode = 563;
		} else {
			mode = mode + 1;
		}
		setRepeatMode(mode);
	}

	public float getMetricDensity() {
		// Returns 3 until a density has been stored.
		return preferences.getFloat(metricDensityKey, 3f);
	}
	
	public void setMetricDensity(float density) {
		preferences.edit().putFloat(metricDensityKey, density).commit();
	}

	public int getSkinKind() {
		return preferences.getInt(skinKindKey, 0);
	}

	public void setSkinKind(int k) {
		preferences.edit().putInt(skinKindKey, k).commit();
	}

	public String getThemeName() {
		return preferences.getString(themeNameKey, "Default");
	}

	public void setThemeName(String themeName) {
		preferences.edit().putString(themeNameKey, themeName).commit();
	}

	public boolean isAgreePrivacy() {
		return preferences.getBoolean(agreePrivacyKey, false);
	}

	public void setAgreePrivacy(boolean b) {
		preferences.edit().putBoolean(agreePrivacyKey, b).commit();
	}

	public boolean isPremiumUser() {
		return preferences.getBoolean(premiumUserKey, false);

	}

	public boolean isRemoveAds() {

		return preferences.getBoolean(removeAdsKey, false);

	}


	public List getUnlockedSkins() {
		List<String> ret = new ArrayList<>();
		// The default "0#" splits to ["0"] because split drops trailing empty strings; "0#2#"
		// gives ["0", "2"].
		String v = preferences.getString(skinUnlockKey, "0#");
		String[] array  = v.split("#");
		Log.d(tagKey, "获取的解锁主题的数组" + Arrays.toString(array));
		for (int i = 0; i < array.length; i++) {
			ret.add(array[i]);
		}
		return ret;
	}

	public int getUserProperty() {
		return preferences.getInt(userPropertyKey, 1);
	}

	public void setUserFrom(String from) {
		preferences.edit().putString(userFromKey, from).commit();
	}

	/**
	 * Exposes the underlying store so callers can use keys this class does not wrap.
	 */
	public SharedPreferences getPreferences() {
		return preferences;
	}

	private void setRepeatMode(int mode) {
		preferences.edit().putInt("mpod_app_settings.key.repeat", mode).apply();
	}

	public boolean isMusicLock() {
		return preferences.getBoolean("mpod_app_settings.musiclock", false);
	}

	public void toggleMusicLock() {
		// Reads then writes; the first toggle on a fresh store turns the lock on, since the
		// default is false.
		setMusicLock(!isMusicLock());
	}

	private void setMusicLock(boolean lock) {
		preferences.edit().putBoolean("mpod_app_settings.musiclock", lock).commit();

	}

	public boolean isVibrate() {
		// Defaults to true, so vibration stays on until toggled off.
		return preferences.getBoolean("mpod_app_settings.vibrate", true);

	}

	public void toggleVibrate() {
		setVibrate(!isVibrate());

	}

	private void setVibrate(boolean vibrate) {
		preferences.edit().putBoolean("mpod_app_settings.vibrate", vibrate).apply();

	}

	public boolean isShuffle() {
		return preferences.getBoolean("mpod_app_settings.key.shuffle", false);
	}

	public void toggleShuffle() {
		setShuffle(!isShuffle());
	}

	private void setShuffle(boolean shuffle) {
		preferences.edit().putBoolean("mpod_app_settings.key.shuffle", shuffle).commit();

	}



	/**
	 * Sets the versioned key seeded in the constructor, so the flag stays true only for this
	 * version string.
	 */
	public void markIntroShown() {
		preferences.edit().putBoolean(introShownKeyPrefix, true).commit();
	}
}
