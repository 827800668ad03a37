/*
 * Robolectric tests that drive the app's screens through their views: the splash consent dialog,
 * the policy pages, the intro, the main menu, feedback mail, the lock screen and the float
 * permission dialog. Each test builds activities, clicks views or dispatches key and touch events,
 * then checks started intents, dialog state, finishing flags and stored settings. Timed steps go
 * through idle, which advances the main looper clock so delayed tasks run at exact moments.
 * Helpers such as launchToDialog assume consent is not yet stored, so they rely on each test
 * starting with fresh settings.
 */
package bob.sun.bender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.activity.FeedbackActivity;
import bob.sun.bender.activity.MusicLock;
import bob.sun.bender.activity.PrivacyActivity;
import bob.sun.bender.activity.SplashActivity;
import bob.sun.bender.activity.UserTermActivity;
import bob.sun.bender.adapter.MainMenuManager;
import bob.sun.bender.dialog.FloatPermissionDialog;
import bob.sun.bender.dialog.PrivacyDialog;
import bob.sun.bender.dialog.WheelGuideDialog;
import bob.sun.bender.intro.BDIntroActivity;
import bob.sun.bender.theme.ThemeHelper;
import bob.sun.bender.util.AppSettings;

import ipod.classic.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	/**
	 * Application the test runs in; checks use it to resolve strings and colours and to catch
	 * activities started from span clicks.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Advances the main looper's clock by millis and runs every task that falls due, so timed
	 * splash steps can be checked just before and at their deadline.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Shows that the consent dialog is posted between 1900 and 2000 ms after setup: nothing at
	 * 1900, a showing PrivacyDialog at 2000. This holds only while consent has not been agreed,
	 * since the asserts fail otherwise.
	 */
	private static SplashActivity launchToDialog() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle(1900);
		assertNull(ShadowDialog.getLatestDialog());
		idle(100);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
		return splash;
	}

	/**
	 * Pops the next intent the activity started and returns its target class name, so each call
	 * consumes one recorded start.
	 */
	private static String nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Sends only a Back key-down; the tests below show the consent dialog ignores it while the
	 * wheel guide closes on it.
	 */
	private static void pressBack(Dialog dialog) {
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void launchAsksConsentThenOpensIntroAndLaterMain() {
		// A splash left with Back before the 2000 ms mark never shows the consent dialog.
		Robolectric.buildActivity(SplashActivity.class).setup().get().onBackPressed();
		idle(2000);
		assertNull(ShadowDialog.getLatestDialog());
		SplashActivity splash = launchToDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Back must not dismiss the consent dialog; only its buttons answer it.
		pressBack(dialog);
		assertTrue(dialog.isShowing());
		// Agreeing stores consent, dismisses the dialog, starts the intro and finishes the splash.
		dialog.findViewById(R.id.agree_btn).performClick();
		assertTrue(AppSettings.getInstance(null).isAgreePrivacy());
		assertFalse(dialog.isShowing());
		assertEquals(BDIntroActivity.class.getName(), nextStarted(splash));
		assertTrue(splash.isFinishing());

		// With consent stored, a new splash shows no dialog and opens MainActivity at exactly 4000
		// ms: nothing has started at 3900, and the start comes after 100 more.
		SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle(3900);
		assertNull(shadowOf(second).getNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), nextStarted(second));

		// Back pressed before the 4000 ms mark leaves nothing started when that time passes.
		SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
		left.onBackPressed();
		idle(4000);
		assertNull(shadowOf(left).getNextStartedActivity());
	}

	@Test
	public void disagreeClosesTheApp() {
		SplashActivity splash = launchToDialog();
		// Disagreeing finishes the splash and leaves consent unstored.
		ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
		assertTrue(splash.isFinishing());
		assertFalse(AppSettings.getInstance(null).isAgreePrivacy());
	}

	@Test
	public void policyLinksOpenTheirPages() {
		launchToDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The tip text must carry exactly two ClickableSpans; the first covers exactly the privacy
		// title, and the first colour span is color_green.
		TextView tip = dialog.findViewById(R.id.privacy_tip);
		Spanned text = (Spanned) tip.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
		assertEquals(2, links.length);
		assertEquals(app.getResources().getColor(R.color.color_green), colours[0].getForegroundColor());
		assertEquals(app.getString(R.string.privacy_title), text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

		Class<?>[] pages = {PrivacyActivity.class, UserTermActivity.class};
		String[] urls = {"file:///android_asset/privacy_policy.html", "file:///android_asset/users_term.html"};
		// Each link i opens pages[i]: the span click starts the activity through the application,
		// the page built from that intent loads urls[i] into the WebView that is its container's
		// first child, and the title bar arrow finishes it.
		for (int i = 0; i < 2; i++) {
			links[i].onClick(tip);
			Intent opened = shadowOf(app).getNextStartedActivity();
			assertEquals(pages[i].getName(), opened.getComponent().getClassName());
			Activity page = Robolectric.buildActivity(pages[i].asSubclass(Activity.class), opened).setup().get();
			FrameLayout container = page.findViewById(R.id.web_view_container);
			assertEquals(urls[i], shadowOf((WebView) container.getChildAt(0)).getLastLoadedUrl());
			page.findViewById(R.id.title_bar_arrow).performClick();
			assertTrue(page.isFinishing());
		}
	}

	@Test
	public void introButtonMarksShownAndOpensMain() {
		BDIntroActivity intro = Robolectric.buildActivity(BDIntroActivity.class).setup().get();
		intro.findViewById(R.id.intro_start_btn).performClick();
		// Clicking start stores the intro-shown flag under that key, then opens MainActivity and
		// finishes the intro.
		assertTrue(AppSettings.getInstance(null).getPreferences().getBoolean("kIntroShownFor:2.1.0", false));
		assertEquals(MainActivity.class.getName(), nextStarted(intro));
		assertTrue(intro.isFinishing());
	}

	/**
	 * Returns a row's background colour; it casts to ColorDrawable, so a row with any other
	 * background throws ClassCastException.
	 */
	private static int background(View row) {
		return ((ColorDrawable) row.getBackground()).getColor();
	}

	@Test
	public void mainMenuShowsHighlightsAndGuides() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RecyclerView list = main.findViewById(R.id.main_menu_list);
		// Expected menu rows in order; the list must show exactly these seven, each with its text
		// and a non-null icon.
		int[] names = {R.string.now_playing, R.string.albums, R.string.artists, R.string.songs, R.string.playlists, R.string.theme, R.string.settings};
		assertEquals(names.length, list.getChildCount());
		for (int i = 0; i < names.length; i++) {
			View row = list.getChildAt(i);
			assertEquals(app.getString(names[i]), ((TextView) row.findViewById(R.id.id_itemlistview_textview)).getText().toString());
			assertTrue(((android.widget.ImageView) row.findViewById(R.id.id_itemlistview_imageview)).getDrawable() != null);
		}
		// The selected row is painted with the theme's background colour, and row 0 is selected at
		// start.
		int highlight = ThemeHelper.getInstance(null).getTheme().getBackgroundColor();
		assertEquals(highlight, background(list.getChildAt(0)));

		// The idle lets any posted redraw run before checking; afterwards row 0 has colour 0 and
		// row 2 has the highlight.
		MainMenuManager.getInstance(null).setSelectedIndex(2);
		idle(100);
		assertEquals(0, background(list.getChildAt(0)));
		assertEquals(highlight, background(list.getChildAt(2)));

		// Three ways to close the wheel guide, each after a fresh click on row 1: the close
		// button, the confirm button, and 0, which stands for the Back key.
		int[] closers = {R.id.dialog_close_btn, R.id.dialog_confirm_btn, 0};
		for (int closer : closers) {
			list.getChildAt(1).performClick();
			Dialog guide = ShadowDialog.getLatestDialog();
			assertTrue(guide instanceof WheelGuideDialog && guide.isShowing());
			if (closer == 0) {
				pressBack(guide);
			} else {
				guide.findViewById(closer).performClick();
			}
			assertFalse(guide.isShowing());
		}
	}

	@Test
	public void feedbackMailsTheTextOrAlertsWhenEmpty() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		EditText text = feedback.findViewById(R.id.feedback_edit_text);
		// Text of only spaces counts as empty: a toast with common_empty_alert appears and the
		// activity stays open.
		text.setText("   ");
		feedback.findViewById(R.id.feedback_send_btn).performClick();
		assertEquals(app.getString(R.string.common_empty_alert), ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		// Non-empty text is trimmed to "Great player" and sent in a mailto ACTION_SENDTO intent
		// whose subject is "Feedback - " plus the app name; the activity then finishes.
		text.setText(" Great player ");
		feedback.findViewById(R.id.feedback_send_btn).performClick();
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("Feedback - " + app.getString(R.string.app_name), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Great player", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(feedback.isFinishing());
	}

	/**
	 * Drags horizontally from x=10 to x=10+distance at y=100 with down, move and up events that
	 * share one timestamp.
	 */
	private static void slide(View view, float distance) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10 + distance, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10 + distance, 100, 0));
	}

	@Test
	public void lockScreenClosesOnlyOnALongSlide() {
		MusicLock lock = Robolectric.buildActivity(MusicLock.class).setup().get();
		// The lock window is flagged to show over the keyguard, and Back does not close it.
		assertTrue((lock.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
		lock.onBackPressed();
		assertFalse(lock.isFinishing());
		View root = lock.findViewById(R.id.lock_root);
		// A slide of a quarter of the root's width leaves the activity open and returns the root's
		// translationX to 0; a slide of three quarters finishes it.
		slide(root, root.getWidth() / 4f);
		assertFalse(lock.isFinishing());
		assertEquals(0f, root.getTranslationX(), 0f);
		slide(root, root.getWidth() * 3 / 4f);
		assertTrue(lock.isFinishing());
	}

	@Test
	public void floatPermissionDialogConfirmsOnlyOnOk() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A one-element array lets the anonymous listener count its calls, since a local int could
		// not be changed from inside it.
		final int[] confirmed = {0};
		FloatPermissionDialog.FloatPermissionListener listener = new FloatPermissionDialog.FloatPermissionListener() {
			@Override
			public void onConfirm() {
				confirmed[0]++;
			}
		};
		FloatPermissionDialog dialog = new FloatPermissionDialog(activity, listener);
		dialog.show();
		// Cancel dismisses without calling onConfirm; a new dialog is built for the OK case, which
		// dismisses and calls onConfirm exactly once.
		dialog.findViewById(R.id.float_permission_cancel_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, confirmed[0]);
		dialog = new FloatPermissionDialog(activity, listener);
		dialog.show();
		dialog.findViewById(R.id.float_permission_ok_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, confirmed[0]);
	}
}
