/*
 * Resets the app's singletons as each test's Application starts: for each listed class it sets to
 * null every static field whose type is that class, then runs BenderApplication.onCreate so the
 * app builds new instances.
 */
package bob.sun.bender;

import bob.sun.bender.adapter.MainMenuManager;
import bob.sun.bender.adapter.PresetManager;
import bob.sun.bender.model.MediaLibrary;
import bob.sun.bender.theme.ThemeHelper;
import bob.sun.bender.util.AppSettings;
import bob.sun.bender.util.ResourceHelper;
import bob.sun.bender.util.VibrationHelper;
import bob.sun.bender.util.VolumeController;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's own Application, started afresh for each test: Robolectric keeps static fields
 * between tests, so the singletons of the last test are dropped before the app creates its own.
 */
public class TestApplication extends BenderApplication {

	@Override
	public void onCreate() {
		Class<?>[] singletons = {AppSettings.class, ResourceHelper.class, ThemeHelper.class, MediaLibrary.class,
				VibrationHelper.class, VolumeController.class, MainMenuManager.class, PresetManager.class, Picasso.class};
		try {
			for (Class<?> type : singletons) {
				for (Field field : type.getDeclaredFields()) {
					// Only fields typed as the class itself are cleared, so constants and other
					// static fields keep their values.
					if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
						field.setAccessible(true);
						field.set(null, null);
					}
				}
			}
		} catch (IllegalAccessException e) {
			// A field that cannot be written stops startup with an IllegalStateException rather
			// than letting tests run on left-over instances.
			throw new IllegalStateException(e);
		}
		super.onCreate();
	}
}
