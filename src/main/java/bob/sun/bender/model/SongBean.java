/*
 * An immutable song entry that carries only its title.
 */
package bob.sun.bender.model;

public class SongBean {

	private String title;

	public SongBean(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
