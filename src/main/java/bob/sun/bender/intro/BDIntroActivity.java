/*
 * First-run intro screen whose start button records the intro as seen and replaces this screen
 * with MainActivity.
 */
package bob.sun.bender.intro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import bob.sun.bender.MainActivity;
import bob.sun.bender.util.AppSettings;

import ipod.classic.music.player.R;

/**
 * Shown on the first launch; its button leads on to the main screen.
 */
public class BDIntroActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		findViewById(R.id.intro_start_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppSettings.getInstance(BDIntroActivity.this).markIntroShown();
				startActivity(new Intent(BDIntroActivity.this, MainActivity.class));
				// Finishing removes the intro from the back stack, so Back from the main screen
				// does not return here.
				finish();
			}
		});
	}
}
