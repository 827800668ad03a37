/*
 * Data for one menu row: its label, whether it is highlighted and which kind of entry it is.
 */
package bob.sun.bender.model;

public class MenuMeta {

	public enum MenuType {
		NowPlaying,
		Albums,
		Artists,
		Songs,
		Playlist,
		Theme,
		Settings,
	}

	public String itemName;
	public boolean highlight;
	public MenuType type;

	public MenuMeta(String itemName, boolean highlight, MenuType type) {
		this.itemName = itemName;
		this.highlight = highlight;
		this.type = type;
	}
}
