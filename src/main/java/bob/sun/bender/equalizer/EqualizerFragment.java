/*
 * Builds its whole screen in code from one audio session id. onCreate attaches Equalizer,
 * BassBoost and PresetReverb to that session, sizes EqualizerStore's band array to the device and,
 * once saved settings are loaded, applies them. onCreateView lays out the preset, band, bass and
 * reverb controls from the store, and each listener pushes its change to the effect, updates the
 * store and calls save, which writes the store as JSON. The preset choice and the band sliders
 * feed each other, and checks against the stored values stop the echoes. onDestroy releases the
 * three effects.
 */
package bob.sun.bender.equalizer;

import android.content.Context;
import android.content.res.ColorStateList;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import ipod.classic.music.player.R;

import java.util.Arrays;

/**
 * One slider per equalizer band, a preset choice, a bass-boost slider and a reverb choice, on the
 * audio session given to the builder. Every change goes to the effect, to EqualizerStore and to the
 * saved settings.
 */
public class EqualizerFragment extends Fragment {

  private static final String ARG_ACCENT_COLOR = "accentColor";
  private static final String ARG_AUDIO_SESSION_ID = "audioSessionId";

  /**
   * Created in onCreate and released in onDestroy; they exist only between those calls.
   */
  Equalizer equalizer;
  BassBoost bassBoost;
  PresetReverb presetReverb;
  /**
   * The lowest band level in millibels; slider progress is the level minus this, because a SeekBar
   * starts at 0.
   */
  private int minLevel;
  /**
   * One slider per band, indexed by band number; the preset listener moves them after a preset
   * changes the levels.
   */
  private SeekBar[] bandSliders;
  private Spinner presetSpinner;

  public static EqualizerFragmentBuilder newBuilder() {
    return new EqualizerFragmentBuilder();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set by EqualizerFragmentBuilder.build; a fragment made without the builder has no arguments.
    int sessionId = getArguments().getInt(ARG_AUDIO_SESSION_ID);
    // Priority 0 on the given session; all three effects share it.
    equalizer = new Equalizer(0, sessionId);
    bassBoost = new BassBoost(0, sessionId);
    presetReverb = new PresetReverb(0, sessionId);
    // The enabled flag is read only here, so a later change to EqualizerStore does not reach these
    // effects.
    equalizer.setEnabled(EqualizerStore.equalizerEnabled);
    bassBoost.setEnabled(EqualizerStore.equalizerEnabled);
    presetReverb.setEnabled(EqualizerStore.equalizerEnabled);
    minLevel = equalizer.getBandLevelRange()[0];
    // One level per band of this device; bands with no saved level are flat (0 mB).
    EqualizerStore.bandLevels = Arrays.copyOf(EqualizerStore.bandLevels, equalizer.getNumberOfBands());
    // Without loaded settings nothing is applied to the effects here.
    if (EqualizerStore.settingsLoaded) {
      for (short band = 0; band < EqualizerStore.bandLevels.length; band++) {
        equalizer.setBandLevel(band, (short) EqualizerStore.bandLevels[band]);
      }
      // A saved preset is applied after the band levels, so it wins and refreshes the stored
      // levels to match.
      if (EqualizerStore.presetPosition > 0) {
        usePreset(EqualizerStore.presetPosition);
      }
      // Bass strength and reverb preset are stored as int and narrowed to short for the effect
      // APIs.
      bassBoost.setStrength((short) EqualizerStore.bassStrength);
      presetReverb.setPreset((short) EqualizerStore.reverbPreset);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = inflater.getContext();
    int accentColor = getArguments().getInt(ARG_ACCENT_COLOR);
    LinearLayout root = new LinearLayout(context);
    root.setOrientation(LinearLayout.VERTICAL);
    root.setPadding(32, 32, 32, 32);

    // One extra leading entry for custom: with 5 device presets the array has 6 names, and the
    // loop fills slots 1 to 5 from presets 0 to 4.
    String[] presetNames = new String[equalizer.getNumberOfPresets() + 1];
    presetNames[0] = getString(R.string.preset_custom);
    for (short i = 0; i < presetNames.length - 1; i++) {
      presetNames[i + 1] = equalizer.getPresetName(i);
    }
    presetSpinner = addSpinner(root, getString(R.string.preset), presetNames, EqualizerStore.presetPosition, accentColor);
    presetSpinner.setOnItemSelectedListener(new ChoiceListener() {
      @Override
      void onChoice(int position) {
        // A Spinner reports its current item when first laid out, and setSelection(0) from a band
        // slider reports 0 again; both match the stored position and stop here, so nothing is
        // applied or saved twice.
        if (position == EqualizerStore.presetPosition) {
          return;
        }
        EqualizerStore.presetPosition = position;
        // Choosing custom leaves the current levels as they are and only records the position.
        if (position > 0) {
          usePreset(position);
          // Each setProgress calls onSlide, which finds the level already stored and returns, so
          // the preset position is kept.
          for (int band = 0; band < bandSliders.length; band++) {
            bandSliders[band].setProgress(EqualizerStore.bandLevels[band] - minLevel);
          }
        }
        save();
      }
    });

    // For a range of -1500 to 1500 mB the span is 3000, and a flat band at 0 mB sits at progress
    // 1500.
    int levelSpan = equalizer.getBandLevelRange()[1] - minLevel;
    bandSliders = new SeekBar[EqualizerStore.bandLevels.length];
    for (short b = 0; b < bandSliders.length; b++) {
      final short band = b;
      // getCenterFreq gives milliHertz, so dividing by 1000 yields Hz: 60000 becomes 60 Hz.
      int hertz = equalizer.getCenterFreq(band) / 1000;
      // Integer division rounds kHz down: 3600 Hz shows as 3 kHz and 14000 Hz as 14 kHz.
      String label = hertz >= 1000 ? hertz / 1000 + " kHz" : hertz + " Hz";
      bandSliders[band] = addSlider(root, label, levelSpan, EqualizerStore.bandLevels[band] - minLevel, accentColor);
      bandSliders[band].setOnSeekBarChangeListener(new SliderListener() {
        @Override
        void onSlide(int progress) {
          // Converts back from progress: progress 1500 with minLevel -1500 is 0 mB.
          int level = progress + minLevel;
          // Unchanged when a preset has just set the level and moved the slider to it.
          if (level == EqualizerStore.bandLevels[band]) {
            return;
          }
          equalizer.setBandLevel(band, (short) level);
          EqualizerStore.bandLevels[band] = level;
          // A band moved by hand leaves any preset.
          EqualizerStore.presetPosition = 0;
          // This fires the preset listener with 0, which returns at its check because the position
          // is already 0.
          presetSpinner.setSelection(0);
          save();
        }
      });
    }

    // BassBoost strength runs from 0 to 1000, the same as the slider's range, so progress is used
    // as the strength unchanged.
    SeekBar bassSlider = addSlider(root, getString(R.string.bass_boost), 1000, EqualizerStore.bassStrength, accentColor);
    bassSlider.setOnSeekBarChangeListener(new SliderListener() {
      @Override
      void onSlide(int progress) {
        bassBoost.setStrength((short) progress);
        EqualizerStore.bassStrength = progress;
        save();
      }
    });

    // The list position is passed to PresetReverb unchanged as the preset number, so the array's
    // order must follow those numbers.
    Spinner reverbSpinner = addSpinner(root, getString(R.string.reverb),
        getResources().getStringArray(R.array.reverb_presets), EqualizerStore.reverbPreset, accentColor);
    reverbSpinner.setOnItemSelectedListener(new ChoiceListener() {
      @Override
      void onChoice(int position) {
        // Skips the Spinner's first report of the saved choice.
        if (position == EqualizerStore.reverbPreset) {
          return;
        }
        presetReverb.setPreset((short) position);
        EqualizerStore.reverbPreset = position;
        save();
      }
    });

    ScrollView scrollView = new ScrollView(context);
    scrollView.addView(root);
    return scrollView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Each effect holds native audio resources; releasing ends them, and the next onCreate builds
    // new ones.
    equalizer.release();
    bassBoost.release();
    presetReverb.release();
  }

  /**
   * Position 0 is "custom"; position i + 1 is the equalizer's preset i, whose band levels are
   * read back into EqualizerStore.
   */
  private void usePreset(int position) {
    // Position 3, for example, selects preset 2.
    equalizer.usePreset((short) (position - 1));
    for (short band = 0; band < EqualizerStore.bandLevels.length; band++) {
      EqualizerStore.bandLevels[band] = equalizer.getBandLevel(band);
    }
  }

  /**
   * Writes the whole current store, not just the value that changed; apply does the disk write in
   * the background.
   */
  private void save() {
    EqualizerSettings settings = new EqualizerSettings();
    // The store's own array is handed over and serialized straight away.
    settings.bandLevels = EqualizerStore.bandLevels;
    settings.presetPosition = EqualizerStore.presetPosition;
    settings.reverbPreset = EqualizerStore.reverbPreset;
    settings.bassStrength = EqualizerStore.bassStrength;
    PreferenceManager.getDefaultSharedPreferences(requireContext()).edit()
        .putString("equalizer", new Gson().toJson(settings)).apply();
  }

  private static void addLabel(LinearLayout root, String text) {
    TextView label = new TextView(root.getContext());
    label.setText(text);
    root.addView(label);
  }

  /**
   * The starting progress is set before any listener is attached, so building the screen triggers
   * no change.
   */
  private static SeekBar addSlider(LinearLayout root, String label, int max, int progress, int accentColor) {
    addLabel(root, label);
    SeekBar slider = new SeekBar(root.getContext());
    slider.setMax(max);
    slider.setProgress(progress);
    slider.setProgressTintList(ColorStateList.valueOf(accentColor));
    slider.setThumbTintList(ColorStateList.valueOf(accentColor));
    root.addView(slider);
    return slider;
  }

  private static Spinner addSpinner(LinearLayout root, String label, String[] choices, int selected, int accentColor) {
    addLabel(root, label);
    Spinner spinner = new Spinner(root.getContext());
    ArrayAdapter<String> adapter = new ArrayAdapter<>(root.getContext(), android.R.layout.simple_spinner_item, choices);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    spinner.setAdapter(adapter);
    spinner.setSelection(selected);
    spinner.setBackgroundTintList(ColorStateList.valueOf(accentColor));
    root.addView(spinner);
    return spinner;
  }

  /**
   * Forwards every progress change, whether it comes from the user or from setProgress; that is
   * why the band and preset handlers check against stored values.
   */
  private abstract static class SliderListener implements SeekBar.OnSeekBarChangeListener {
    abstract void onSlide(int progress);

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      onSlide(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
  }

  /**
   * Forwards each selection and ignores an empty one.
   */
  private abstract static class ChoiceListener implements AdapterView.OnItemSelectedListener {
    abstract void onChoice(int position);

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      onChoice(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
  }

  /**
   * Values left unset stay 0 and are written into the arguments unchanged.
   */
  public static class EqualizerFragmentBuilder {
    private int accentColor;
    private int audioSessionId;

    public EqualizerFragmentBuilder setAccentColor(int accentColor) {
      this.accentColor = accentColor;
      return this;
    }

    public EqualizerFragmentBuilder setAudioSessionId(int audioSessionId) {
      this.audioSessionId = audioSessionId;
      return this;
    }

    public EqualizerFragment build() {
      Bundle args = new Bundle();
      args.putInt(ARG_ACCENT_COLOR, accentColor);
      args.putInt(ARG_AUDIO_SESSION_ID, audioSessionId);
      EqualizerFragment fragment = new EqualizerFragment();
      fragment.setArguments(args);
      return fragment;
    }
  }
}
