/*
 * Robolectric harness that finds the activity the manifest registers for the launcher, runs it
 * through its start-up lifecycle and advances the main looper clock. It then prints the activity
 * class, every visible non-empty text, any activity it started and the texts of any dialog still
 * showing.
 */
package bob.sun.bender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Starts the app as the phone's launcher would and prints what shows: run with
 * mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BenderApplication.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Resolved through the package manager, so the test follows whatever the manifest declares
		// rather than a fixed class.
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup drives the activity through create, start, post-create, resume and visible.
		Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
		// The app's own delays: the splash waits up to four seconds before it moves on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		System.out.println("Activity: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		print(activity.getWindow().getDecorView());
		// Null when the launched activity started nothing.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			System.out.println("Started: " + next.getComponent().getClassName());
		}
		// The latest dialog may already be dismissed, so it is printed only while it still shows.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + dialog.getClass().getName());
			print(dialog.getWindow().getDecorView());
		}
	}

	/**
	 * Walks the view tree depth first; a view that is not VISIBLE hides its whole subtree,
	 * matching what the screen shows.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
