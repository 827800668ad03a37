/*
 * Collects feedback text and hands it to an email app as a prefilled message, then closes. The
 * send button only calls sendFeedback when the trimmed text is non-empty. sendFeedback builds a
 * SENDTO intent with the subject and body and starts it.
 */
package bob.sun.bender.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ipod.classic.music.player.R;

public class FeedbackActivity extends AppCompatActivity {

	private EditText feedbackEditText;

	public void sendFeedback(String content) {
		String title = "Feedback - " + getString(R.string.app_name);

		Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO);
		feedbackIntent.setType("message/rfc822");

		feedbackIntent.putExtra(Intent.EXTRA_TEXT, content);
		feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, title);

		String uri = "mailto:feedback@mail.example";
		feedbackIntent.setData(Uri.parse(uri));

		// If no app can handle the intent, the exception is caught and ignored.
		try {
			startActivity(feedbackIntent);
		} catch (Exception ex) {

		}
		// The screen closes whether or not an email app was opened.
		finish();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);

		// setStatusBarColor exists only from API 21, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().setStatusBarColor(getResources().getColor(R.color.black));
		}

		View titleArrow = findViewById(R.id.title_bar_arrow);
		TextView titleText = findViewById(R.id.title_bar_text);

		// The title-bar arrow acts the same as the system back button.
		titleArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});


		feedbackEditText = findViewById(R.id.feedback_edit_text);
		View sendBtn = findViewById(R.id.feedback_send_btn);
		sendBtn.setActivated(true);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming means input of only spaces counts as empty, so it shows the alert and
				// sends nothing.
				String content = feedbackEditText.getText().toString().trim();
				if (content.length() == 0) {
					Toast.makeText(FeedbackActivity.this, getString(R.string.common_empty_alert), Toast.LENGTH_SHORT).show();
				} else {
					sendFeedback(content);
				}
			}
		});
	}
}
