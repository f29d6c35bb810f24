package sollalor;

/**
 * One schedule entry ([Schedule_nn], whose Data text is kept in name); only name has a default,
 * the numbers start at zero. Times are in seconds.
 */
public final class StatusSnapshot {
  public String name = "";
  public long startTime;
  public int active;
  public int recurrence;
  public int weekday;
  public int index;
  public int action;
  public long    lastRunTime;

  public StatusSnapshot(IniSettings settings) {
  }
}
