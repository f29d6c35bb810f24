package sollalor;

/**
 * The [MessConfig] section of sollalor.ini.
 */
public final class MessConfig {
  public byte type;

  public MessConfig(IniSettings settings) {
  }
}
