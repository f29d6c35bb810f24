/*
 * Plain holder of the fax values: the four strings start empty and the two byte flags at zero.
 */
package sollalor;

/**
 * The [FaxConfig] section of sollalor.ini.
 */
public final class FaxConfig {
  public byte   allowed;
  public byte   localRemote;
  public String fax     = "";
  public String name    = "";
  public String company = "";
  public String number  = "";

  public FaxConfig(IniSettings settings) {
  }
}
