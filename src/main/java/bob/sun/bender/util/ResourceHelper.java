/*
 * Singleton that turns booleans and repeat-mode codes into localized strings and looks up strings
 * and drawables through the context given at first creation; later getInstance calls ignore their
 * argument.
 */
package bob.sun.bender.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import ipod.classic.music.player.R;

public class ResourceHelper {

	private static ResourceHelper instance;
	private Context context;


	private ResourceHelper(Context ctx) {
		context = ctx;
	}

	public static ResourceHelper getInstance(Context ctx) {
		if (null == instance) {
			instance = new ResourceHelper(ctx);
		}
		return instance;
	}

	public String getOpenCloseString(boolean status) {
		String ret = "";
		if (status) {
			ret = context.getResources().getString(R.string.str_open);
		} else {
			ret = context.getResources().getString(R.string.str_close);
		}
		return ret;
	}


	public String getString(int id) {
		return context.getResources().getString(id);
	}

	public String getYesNoString(boolean v) {
		String ret;
		if (v) {
			ret = context.getResources().getString(R.string.str_true);
		} else {
			ret = context.getResources().getString(R.string.str_false);
		}
		return ret;
	}

	public String getRepeatModeString(int mode) {

		String ret = "";

		// 563 = repeat all, 564 = repeat one, 565 = no repeat
		switch (mode) {
		case 563:
			ret = context.getResources().getString(R.string.repeat_all);
			break;
		case 564:
			ret = context.getResources().getString(R.string.repeat_one);
			break;
		case 565:
			ret = context.getResources().getString(R.string.repeat_none);
			break;
		// Any other code, such as 566, returns the empty string set above.
		default:
		}

		return ret;
	}


	public Drawable getDrawable(int id) {
		// Uses the Resources lookup that takes no theme argument.
		return context.getResources().getDrawable(id);
	}



}
