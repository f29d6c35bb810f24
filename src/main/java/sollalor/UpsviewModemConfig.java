package sollalor;

/**
 * The [UpsviewModemConfig] section values; the text fields start empty and deviceNo starts at 0.
 */
final class UpsviewModemConfig {
  String port       = "";
  String number     = "";
  int    deviceNo;
  String initString = "";
  String dialString = "";

  /**
   * The settings argument is not read, so every field keeps its start value.
   */
  public UpsviewModemConfig(IniSettings settings) {
  }
}
