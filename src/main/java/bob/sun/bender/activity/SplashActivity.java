/*
 * Launch screen that waits briefly, then opens an intro screen on first launch or the main screen
 * otherwise. If privacy terms have not been agreed, a dialog appears after 2000 ms instead.
 * Agreeing continues to the next screen, and disagreeing closes this screen. goToNextScreen clears
 * the first-launch flag, so later launches skip the intro.
 */
package bob.sun.bender.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import bob.sun.bender.MainActivity;
import bob.sun.bender.dialog.PrivacyDialog;
import bob.sun.bender.thread.ThreadHelper;
import bob.sun.bender.intro.BDIntroActivity;
import bob.sun.bender.util.AdGate;
import bob.sun.bender.util.AppSettings;
import bob.sun.bender.util.InstallTime;

import ipod.classic.music.player.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * These fields are set in onCreate before any posted runnable reads them.
     */
    private SharedPreferences prefs;
    private boolean isFirstLaunch;
    private int delayMillis;
    private PrivacyDialog privacyDialog;

    private void goToNextScreen() {
        Intent mainActivity = new Intent(SplashActivity.this, MainActivity.class);
        Intent introActivity = new Intent(SplashActivity.this, BDIntroActivity.class);
        if (isFirstLaunch) {
            startActivity(introActivity);
        } else {
            startActivity(mainActivity);
        }
        finish();
        // The flag is cleared after finish is called. commit writes it synchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFristUserAPP", false);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Both of these calls run before the isTaskRoot check, so they also run when this instance
        // finishes at once.
        InstallTime.markFirstInstall();
        // 标记 app 来自 gp 商店
        AppSettings.getInstance(this).setUserFrom("gp");

        // When this activity is launched on top of an existing task, the instance just finishes
        // and the screens already open stay in place.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        prefs = getSharedPreferences("isFristUserAPP", MODE_PRIVATE);

        isFirstLaunch = prefs.getBoolean("isFristUserAPP", true);

        // For example, a returning user with ads allowed waits 4000 ms. A first launch, or a
        // launch with ads not allowed, waits 500 ms.
        if (!isFirstLaunch && AdGate.isAdsAllowed(this)) {
            delayMillis = 4000;
        } else {
            delayMillis = 500;
        }

        Runnable nextScreenRunnable;
        long delayTime;
        if (AppSettings.getInstance(this).isAgreePrivacy()) {
            nextScreenRunnable = new Runnable() {
                @Override
                public void run() {
                    // The delayed runnable may run after the activity has gone, so it stops early
                    // in that case.
                    if (isFinishing() || isDestroyed()) return;
                    goToNextScreen();
                }
            };
            delayTime = delayMillis;
        } else {
            privacyDialog = new PrivacyDialog(this, new PrivacyDialog.AgreeListener() {
                @Override
                public void onAgree() {
                    // The agreement is saved, so the next launch takes the timed path directly.
                    AppSettings.getInstance(SplashActivity.this).setAgreePrivacy(true);
                    privacyDialog.dismiss();
                    goToNextScreen();
                }
            }, new PrivacyDialog.DisagreeListener() {
                @Override
                public void onDisagree() {
                    finish();
                }
            });

            nextScreenRunnable = new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) return;
                    privacyDialog.show();
                }
            };
            // This path uses a fixed 2000 ms, whatever delayMillis is. After the user agrees,
            // goToNextScreen runs with no further delay.
            delayTime = 2000;
        }
        // The chosen runnable runs after delayTime milliseconds.
        ThreadHelper.postDelayed(nextScreenRunnable, delayTime);
    }


}
