package sollalor;

/**
 * Holds one key and value pair, both starting as empty strings.
 */
public final class SmsEntry {
  public String  key          = "";
  public String  value        = "";

  public SmsEntry(IniSettings settings) {
  }
}
