/*
 * A plain Gson data holder that EqualizerFragment.save fills from EqualizerStore and writes.
 */
package bob.sun.bender.equalizer;

/**
 * The saved form of the equalizer, kept as JSON under the default preferences key "equalizer".
 */
public class EqualizerSettings {
  /**
   * Starts empty, not null, when no levels are set.
   */
  public int[] bandLevels = new int[0];
  public int presetPosition;
  public int reverbPreset;
  public int bassStrength;
}
