package sollalor;

/**
 * Holds one [SMS_nn] entry, its name and telephone number, both starting as empty strings.
 */
public final class SmsEntry {
  public String  name         = "";
  public String  telNumber    = "";

  /**
   * The settings argument is not used, so both fields stay empty strings.
   */
  public SmsEntry(IniSettings settings) {
  }
}
