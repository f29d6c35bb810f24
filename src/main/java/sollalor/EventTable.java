package sollalor;

/**
 * The 64 [Event_nn] records of a group file.
 */
public final class EventTable {
  /**
   * Slots start null; the IniSettings constructor fills all 64 with records and their jobs.
   */
  public EventDispatcher[] entries = new EventDispatcher[64];

  public EventTable(IniSettings settings) {
  }
}
