/*
 * Holds one set of equalizer values (band levels, preset position, reverb preset and bass
 * strength), filled through its setters; EqualizerStore.equalizerBands can refer to one.
 */
package bob.sun.bender.equalizer;

/**
 * The equalizer settings that EqualizerActivity loaded.
 */
public class EqualizerBands {
  private int[] bandLevels;
  private int presetPosition;
  private int reverbPreset;
  private int bassStrength;

  /**
   * Keeps the given array itself, not a copy.
   */
  public void setBandLevels(int[] bandLevels) {
    this.bandLevels = bandLevels;
  }

  public void setPresetPosition(int presetPosition) {
    this.presetPosition = presetPosition;
  }

  public void setReverbPreset(int reverbPreset) {
    this.reverbPreset = reverbPreset;
  }

  public void setBassStrength(int bassStrength) {
    this.bassStrength = bassStrength;
  }
}
