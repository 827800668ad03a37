/*
 * Modal dialog that shows the privacy tip with the privacy and user-terms titles coloured green
 * and clickable, each opening its own activity. Touching outside does not cancel it, and the key
 * listener consumes every key, so the agree and disagree buttons are the only way to act. Neither
 * button dismisses the dialog; each only calls its listener, which decides what happens next.
 */
package bob.sun.bender.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import bob.sun.bender.activity.PrivacyActivity;
import bob.sun.bender.activity.UserTermActivity;

import ipod.classic.music.player.R;

public class PrivacyDialog extends CustomDialog {

    private TextView tipView;

    public PrivacyDialog(Context context, final AgreeListener agreeListener, final DisagreeListener disagreeListener) {
        super(context);
        setContentView(R.layout.dialog_privacy);
        setCanceledOnTouchOutside(false);
        tipView = findViewById(R.id.privacy_tip);

        String str = context.getResources().getString(R.string.privacy_tip);
        String privacyStr = context.getResources().getString(R.string.privacy_title);
        String userStr = context.getResources().getString(R.string.term_title);
        // Both titles must occur inside the tip string, because indexOf returns -1 otherwise and
        // the spans would start at a negative index.
        int start1 = str.indexOf(privacyStr);
        int start2 = str.indexOf(userStr);

        SpannableString spanStr = new SpannableString(str);
        // The colour span and the click span cover the same range, from each title's first
        // occurrence to its end.
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_green)), start1, start1 +
                        privacyStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_green)), start2, start2 +
                        userStr.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Clicking the span starts the activity from the dialog's context. The underline is turned
        // off so the link looks like plain green text.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PrivacyActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start1, start1 + privacyStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, UserTermActivity.class);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, start2, start2 + userStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // LinkMovementMethod routes taps to the ClickableSpans; without it the spans would not
        // react to touches.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setText(spanStr);
        findViewById(R.id.agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither listener is checked for null, so both must be supplied.
                agreeListener.onAgree();
            }
        });
        findViewById(R.id.disagree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disagreeListener.onDisagree();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("RateDialog", "back btn press, do nothing");
                }
                // Returning true consumes every key, not only back, so back never closes this
                // dialog.
                return true;
            }
        });
    }

    public interface AgreeListener {
        public void onAgree();
    }

    public interface DisagreeListener {
        public void onDisagree();
    }
}
