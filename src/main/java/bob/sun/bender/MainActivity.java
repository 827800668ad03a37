/*
 * Shows the main menu as a vertical RecyclerView whose adapter comes from MainMenuManager, then
 * selects the first entry through that same manager.
 */
package bob.sun.bender;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bob.sun.bender.adapter.MainMenuManager;

import ipod.classic.music.player.R;

/**
 * The main screen: the menu entries, the first one highlighted.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		RecyclerView menuList = findViewById(R.id.main_menu_list);
		menuList.setLayoutManager(new LinearLayoutManager(this));
		// The adapter and the selected index both live in MainMenuManager; this screen only
		// attaches the list to them.
		MainMenuManager menuManager = MainMenuManager.getInstance(this);
		menuList.setAdapter(menuManager.getAdapter());
		menuManager.setSelectedIndex(0);
	}
}
