/*
 * Base dialog that removes the window's title bar.
 */
package bob.sun.bender.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A plain dialog with no title bar; subclasses set their own content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // Window features must be requested before any content is added, so this stays in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
