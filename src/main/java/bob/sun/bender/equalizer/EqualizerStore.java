/*
 * Static fields shared by every screen in the process; nothing in this class saves or loads them.
 */
package bob.sun.bender.equalizer;

/**
 * The equalizer state that EqualizerActivity loads and EqualizerFragment applies and changes.
 * Band levels are in millibels; preset position 0 is "custom", i + 1 the equalizer's preset i.
 */
public class EqualizerStore {
  public static boolean equalizerEnabled;
  public static boolean settingsLoaded;
  /**
   * Starts empty; EqualizerFragment resizes it to the device's band count.
   */
  public static int[] bandLevels = new int[0];
  public static int presetPosition;
  public static int reverbPreset;
  public static int bassStrength;
  public static EqualizerBands equalizerBands;
}
