/*
 * A menu row's data plus the Drawable shown beside its label.
 */
package bob.sun.bender.model;

import android.graphics.drawable.Drawable;

public class MenuMetaWithIcon extends MenuMeta {

	public Drawable itemIcon;

	public MenuMetaWithIcon(String itemName, Drawable itemIcon, boolean highlight, MenuMeta.MenuType type) {
		super(itemName, highlight, type);
		this.itemIcon = itemIcon;
	}
}
