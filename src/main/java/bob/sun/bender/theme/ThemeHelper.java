/*
 * Singleton holding two fixed color pairs read from resources: the normal text and background
 * colors, and the highlighted text and background colors.
 */
package bob.sun.bender.theme;

import android.content.Context;
import android.content.res.Resources;

import ipod.classic.music.player.R;

public class ThemeHelper {

	private static ThemeHelper instance;
	private Theme theme;
	private Theme highlightTheme;

	/**
	 * The colors are read only here, so this instance never picks up later resource changes.
	 */
	private ThemeHelper(Context ctx) {
		Resources res = ctx.getResources();
		theme = new Theme(res.getColor(R.color.theme_text), res.getColor(R.color.theme_background));
		highlightTheme = new Theme(res.getColor(R.color.highlight_text), res.getColor(R.color.highlight_background));
	}

	/**
	 * Only the first call needs a Context; later calls, including ones that pass null, get the
	 * same instance.
	 */
	public static ThemeHelper getInstance(Context ctx) {
		if (null == instance) {
			instance = new ThemeHelper(ctx);
		}
		return instance;
	}

	public Theme getTheme() {
		return theme;
	}

	public Theme getHighlightTheme() {
		return highlightTheme;
	}

	/**
	 * An immutable pair of text and background colors, as packed color ints.
	 */
	public static class Theme {
		private int textColor;
		private int backgroundColor;

		public Theme(int textColor, int backgroundColor) {
			this.textColor = textColor;
			this.backgroundColor = backgroundColor;
		}

		public int getTextColor() {
			return textColor;
		}

		public int getBackgroundColor() {
			return backgroundColor;
		}
	}
}
