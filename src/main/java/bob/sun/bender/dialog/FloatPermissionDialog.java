/*
 * Dialog asking for the float permission, with cancel and ok buttons. Ok calls the listener's
 * onConfirm, if one was given, and then dismisses. Cancel only dismisses.
 */
package bob.sun.bender.dialog;

import android.app.Activity;
import android.view.View;

import ipod.classic.music.player.R;

public class FloatPermissionDialog extends CustomDialog {

    private FloatPermissionListener listener;

    public FloatPermissionDialog(Activity activity, FloatPermissionDialog.FloatPermissionListener listener) {
        super(activity);
        setContentView(R.layout.dialog_ask_float_permission);
        this.listener = listener;

        findViewById(R.id.float_permission_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.float_permission_ok_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener may be null, and the dialog still closes.
                if (FloatPermissionDialog.this.listener != null) {
                    // onConfirm runs before dismiss, so it runs while the dialog is still showing.
                    FloatPermissionDialog.this.listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public interface FloatPermissionListener {
        public void onConfirm();
    }
}
