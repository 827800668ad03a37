/*
 * Guide dialog that closes through its close button, its confirm button or the back key, while
 * touching outside does nothing. Both buttons simply dismiss it.
 */
package bob.sun.bender.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ipod.classic.music.player.R;

public class WheelGuideDialog extends CustomDialog {

    private TextView confirmButton;

    public WheelGuideDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_wheel_guide);
        confirmButton = findViewById(R.id.dialog_confirm_btn);

        findViewById(R.id.dialog_close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back calls dismiss directly instead of the dialog's default cancel, so no
                    // cancel listener runs.
                    dismiss();
                }
                // Returning true consumes every key event, so only back has an effect here.
                return true;
            }
        });
    }

}
