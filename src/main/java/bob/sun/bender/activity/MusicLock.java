/*
 * Shows a lock-screen activity over the keyguard that closes when the user slides it away.
 * onCreate sets the window flags before setContentView. initLockScreen then registers this
 * activity as the slide listener, and onSlidingFinish finishes the activity. The back button does
 * nothing here.
 */
package bob.sun.bender.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import bob.sun.bender.view.SlidingFinishLayout;

import ipod.classic.music.player.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MusicLock extends AppCompatActivity implements SlidingFinishLayout.SlidingFinishListener {


	// Back is disabled on the lock screen; it is closed by sliding
	@Override
	public void onBackPressed() {}

	private void initLockScreen() {
		SlidingFinishLayout layout = findViewById(R.id.lock_root);
		layout.setOnSlidingFinishListener(this);

		// time text
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm-M月dd日 E", Locale.CHINESE);
		String formatTime = sdf.format(new Date());
		String[] timeParts = formatTime.split("-");
	}


	/**
	 * Makes the content draw behind the status bar. On API levels below 19 this method changes
	 * nothing.
	 */
	public static void applyLockFlags(Activity activity) {
		int sdkVersion = Build.VERSION.SDK_INT;

		if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();

			if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
				// Modern approach for API 21+
				View decorView = window.getDecorView();
				// The stable and fullscreen layout flags let the content extend under the status
				// bar while the layout insets stay steady.
				int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
						View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
				decorView.setSystemUiVisibility(uiFlags);

				// This flag is needed for the transparent status bar color below to take effect.
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				// Legacy approach for KitKat (API 19-20)
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				// API 19 and 20 have no status bar color setting, so the translucent status flag
				// is used instead.
				layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(layoutParams);
			}
		}
	}

	@Override
	public void onSlidingFinish() {
		finish();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// These flags are added before setContentView, so the window shows over the lock screen
		// and dismisses a keyguard that is not secure.
		window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		applyLockFlags(this);

		setContentView(R.layout.activity_lock);


		initLockScreen();


	}


}
