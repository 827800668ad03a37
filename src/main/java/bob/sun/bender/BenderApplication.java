/*
 * Sets up process-wide state when the app process starts, before any activity runs: PrefsProvider
 * gets its context and the other helpers are built once from the Application.
 */
package bob.sun.bender;

import android.app.Application;

import bob.sun.bender.model.MediaLibrary;
import bob.sun.bender.prefs.PrefsProvider;
import bob.sun.bender.theme.ThemeHelper;
import bob.sun.bender.util.AppSettings;
import bob.sun.bender.util.ResourceHelper;

public class BenderApplication extends Application {

	/**
	 * Several callers fetch these singletons with a null Context, so they are created here, with
	 * the application context, before any screen asks for them.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		// PrefsProvider.get throws until init has run, so it is set up before anything else.
		PrefsProvider.init(this);
		AppSettings.getInstance(this);
		ResourceHelper.getInstance(this);
		ThemeHelper.getInstance(this);
		MediaLibrary.getInstance(this);
	}
}
