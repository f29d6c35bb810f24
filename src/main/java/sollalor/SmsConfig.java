package sollalor;

/**
 * The [SMSConfig] section of sollalor.ini.
 */
public final class SmsConfig {
  public byte   allowed;
  public String port      = "";
  public String smsCentre = "";
  public byte   type;

  /**
   * The settings argument is not read; port and smsCentre stay empty and the numbers zero.
   */
  public SmsConfig(IniSettings settings) {
  }
}
