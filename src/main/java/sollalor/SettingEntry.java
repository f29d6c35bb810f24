package sollalor;

/**
 * Holds one key and value pair, both starting as empty strings.
 */
public final class SettingEntry {
  public String  key          = "";
  public String  value        = "";

  public SettingEntry(IniSettings settings) {
  }
}
