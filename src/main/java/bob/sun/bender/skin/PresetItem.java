/*
 * One skin row: its name and whether it is the current skin.
 */
package bob.sun.bender.skin;

public class PresetItem {

	// Positions 0-3 are the skins that can be locked; 4 on are always free.
	public static final String[] PRESET_NAMES = {"Silver", "Black", "Red", "Blue", "White", "Green"};

	public String name;
	public boolean selected;

	public PresetItem(String name, boolean selected) {
		this.name = name;
		this.selected = selected;
	}
}
