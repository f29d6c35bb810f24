package sollalor;

/**
 * One [Email_nn] section of sollalor.ini: a recipient's name and address.
 */
public final class EmailEntry {
  /**
   * writeSollalorIni writes an [Email_nn] section only when name is not empty.
   */
  public String name         = "";
  public String emailAddress = "";

  public EmailEntry(IniSettings settings) {
  }
}
