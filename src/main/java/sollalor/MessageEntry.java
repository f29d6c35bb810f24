package sollalor;

/**
 * One [Mess_nn] section of sollalor.ini: the name a message goes to.
 */
public final class MessageEntry {
  public String name = "";

  public MessageEntry(IniSettings settings) {
  }
}
