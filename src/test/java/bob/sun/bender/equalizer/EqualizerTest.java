/*
 * Robolectric tests for EqualizerFragment inside EqualizerActivity, run with a shadow Equalizer
 * that reports a band range of -1500 to 1500. One test stores settings as JSON under "equalizer"
 * in the default preferences and checks that they reach the audio effects and controls, then that
 * moving a band slider updates the effect and rewrites the stored JSON. The other test checks the
 * defaults when nothing is stored. Helpers open the fragment, collect views by type depth-first
 * and read the stored JSON.
 */
package bob.sun.bender.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Spinner;

import bob.sun.bender.activity.EqualizerActivity;

import com.google.gson.Gson;

import ipod.classic.music.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = EqualizerTest.DeviceEqualizer.class)
public class EqualizerTest {

  /**
   * An equalizer whose bands range from -15 dB to +15 dB, as a device's does; Robolectric's own
   * gives them no range.
   */
  @Implements(Equalizer.class)
  public static class DeviceEqualizer extends ShadowEqualizer {
    /**
     * Answers only the level-range query, matched by comparing the parameter bytes with the
     * encoded PARAM_LEVEL_RANGE; the reply holds the minimum and then the maximum as native-order
     * shorts, rewound so it is read from the start. Other queries go to Robolectric's shadow.
     */
    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
      if (parameter.equals(ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE)))) {
        return Optional.of(ByteBuffer.allocate(4).order(java.nio.ByteOrder.nativeOrder()).putShort((short) -1500).putShort((short) 1500).rewind());
      }
      return super.getDefaultParameter(parameter);
    }
  }

  private static EqualizerFragment open() {
    EqualizerActivity activity = Robolectric.buildActivity(EqualizerActivity.class).setup().get();
    return (EqualizerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.eqFrame);
  }

  /**
   * Walks depth-first in child order, adding the view and each descendant that is an instance of
   * type to found, and returns it; this order decides which index is the first band slider or the
   * second spinner.
   */
  private static List<View> views(View view, Class<?> type, List<View> found) {
    if (type.isInstance(view)) {
      found.add(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      views(((ViewGroup) view).getChildAt(i), type, found);
    }
    return found;
  }

  private static String saved() {
    return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("equalizer", null);
  }

  @Test
  public void appliesSavedSettingsAndSavesSliderMoves() {
    PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
        .putString("equalizer", "{\"bandLevels\":[300,-200,0,100,-1500],\"presetPosition\":0,\"reverbPreset\":2,\"bassStrength\":500}")
        .commit();
    EqualizerFragment fragment = open();
    assertTrue(fragment.equalizer.getEnabled());
    assertEquals(300, fragment.equalizer.getBandLevel((short) 0));
    assertEquals(-1500, fragment.equalizer.getBandLevel((short) 4));
    assertEquals(500, fragment.bassBoost.getRoundedStrength());
    assertEquals(2, fragment.presetReverb.getPreset());

    List<View> sliders = views(fragment.getView(), SeekBar.class, new ArrayList<View>());
    // There are six sliders, and the first band's spans 3000 with progress = level + 1500, so
    // level 300 shows as 1800; the second spinner shows the saved reverb preset 2.
    assertEquals(6, sliders.size());
    SeekBar firstBand = (SeekBar) sliders.get(0);
    assertEquals(3000, firstBand.getMax());
    assertEquals(1800, firstBand.getProgress());
    assertEquals(2, ((Spinner) views(fragment.getView(), Spinner.class, new ArrayList<View>()).get(1)).getSelectedItemPosition());

    // Progress 2100 gives level 2100 - 1500 = 600, which is applied to band 0 and saved, with the
    // other bands and the bass strength unchanged.
    firstBand.setProgress(2100);
    assertEquals(600, fragment.equalizer.getBandLevel((short) 0));
    EqualizerSettings settings = new Gson().fromJson(saved(), EqualizerSettings.class);
    assertArrayEquals(new int[]{600, -200, 0, 100, -1500}, settings.bandLevels);
    assertEquals(500, settings.bassStrength);
  }

  @Test
  public void opensOnDefaultsWithNothingSaved() {
    EqualizerFragment fragment = open();
    // With nothing saved, the levels and bass strength are 0, band 0's slider sits at the 1500
    // midpoint, and opening the screen writes no JSON.
    assertEquals(0, fragment.equalizer.getBandLevel((short) 2));
    assertEquals(0, fragment.bassBoost.getRoundedStrength());
    SeekBar firstBand = (SeekBar) views(fragment.getView(), SeekBar.class, new ArrayList<View>()).get(0);
    assertEquals(1500, firstBand.getProgress());
    assertEquals(null, saved());
  }
}
