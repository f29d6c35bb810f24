/*
 * Plain holder of the modem values: the strings start empty and the four byte fields at zero until
 * they are filled.
 */
package sollalor;

/**
 * The [ModemConfig] section of sollalor.ini.
 */
public final class ModemConfig {
  public byte   allowed;
  public String port       = "";
  public String number1    = "";
  public String number2    = "";
  public byte   repeat;
  public byte   delay;
  public String initString = "";
  public String dialString = "";
  public byte   incomingAllowed;

  public ModemConfig(IniSettings settings) {
  }
}
