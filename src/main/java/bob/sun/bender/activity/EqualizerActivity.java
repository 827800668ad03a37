/*
 * Restores the saved equalizer settings into shared static state, then shows an equalizer fragment
 * in this screen's frame. onCreate calls applyEqualizerSettings before it builds the fragment, so
 * EqualizerStore is already filled when the fragment is created and attached.
 */
package bob.sun.bender.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import bob.sun.bender.equalizer.EqualizerBands;
import bob.sun.bender.equalizer.EqualizerFragment;
import bob.sun.bender.equalizer.EqualizerSettings;
import bob.sun.bender.equalizer.EqualizerStore;

import com.google.gson.Gson;

import ipod.classic.music.player.R;

public class EqualizerActivity extends AppCompatActivity {

  private void applyEqualizerSettings() {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
    // With nothing saved, the default "{}" still parses to an EqualizerSettings object, but none
    // of its fields are set from JSON.
    String json = prefs.getString("equalizer","{}");

    Gson gson = new Gson();

    EqualizerSettings settings = gson.fromJson(json, EqualizerSettings.class);

    EqualizerBands bands = new EqualizerBands();

    // The bands object gets the same band levels, preset, reverb and bass values that are then
    // copied into EqualizerStore, so the two hold matching values.
    bands.setBandLevels(settings.bandLevels);
    bands.setPresetPosition(settings.presetPosition);

    bands.setReverbPreset(settings.reverbPreset);
    bands.setBassStrength(settings.bassStrength);

    // Both flags are set to true each time this screen opens, whatever the stored JSON held.
    EqualizerStore.equalizerEnabled = true;
    EqualizerStore.settingsLoaded = true;
    EqualizerStore.bandLevels = settings.bandLevels;
    EqualizerStore.presetPosition = settings.presetPosition;
    EqualizerStore.reverbPreset = settings.reverbPreset;
    EqualizerStore.bassStrength = settings.bassStrength;
    EqualizerStore.equalizerBands = bands;
  }


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before the transaction, because replace targets R.id.eqFrame inside
    // it.
    setContentView(R.layout.activity_equalizer1);

    applyEqualizerSettings();

    EqualizerFragment.EqualizerFragmentBuilder builder = EqualizerFragment.newBuilder();
    builder.setAccentColor(Color.parseColor("#4caf50"));
    builder.setAudioSessionId(1);
    EqualizerFragment equalizerFragment = builder.build();

    FragmentManager m = getSupportFragmentManager();
    FragmentTransaction t = m.beginTransaction();
    // replace removes any fragment already in eqFrame, and commit schedules the change instead of
    // running it at once.
    t.replace(R.id.eqFrame, equalizerFragment);
    t.commit();
  }



}
