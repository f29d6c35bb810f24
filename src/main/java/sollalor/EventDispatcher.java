package sollalor;

/**
 * One [Event_nn] record of a group file: six event types, their six priorities and the job they
 * start. The static part fills the schedule entries ([Schedule_nn]) from their Data text and hands
 * a matched entry on to the record the callers read. Data holds seven whole numbers separated by
 * commas, in this order: active, startTime (seconds since 1970), recurrence (1 once, 2 daily,
 * 3 weekly, 4 monthly), weekday (0 = Sunday; the day of the month for 4), index (the UPS), action
 * (1..7), lastRunTime (seconds), e.g. Data="1,1767254400,2,0,0,1,0".
 */
public final class EventDispatcher {
  public int[]    types      = new int[6];
  public int[]    priorities = new int[6];
  public JobEntry job;

  public EventDispatcher(IniSettings settings) {
  }

  /**
   * Runs at the end of IniSettings.loadConfig: fills each schedule entry's fields from its Data
   * text. An empty or malformed text leaves the entry inactive.
   */
  public static void afterLoad() {
    for (StatusSnapshot entry : IniSettings.scheduleEntries) {
      // The Data text is held in name. split drops trailing empty strings, so a text ending in a
      // comma has fewer than 7 parts and is skipped.
      String[] fields = entry.name.split(",");
      long[] values = new long[7];
      // Cleared before the checks, so a skipped entry stays inactive while its other fields keep
      // their earlier values.
      entry.active = 0;
      if (fields.length != values.length) {
        continue;
      }
      try {
        for (int i = 0; i < values.length; i++) {
          // trim lets spaces surround a number, e.g. " 1, 2".
          values[i] = Long.parseLong(fields[i].trim());
        }
      } catch (NumberFormatException e) {
        continue;
      }
      // The int casts keep only the low 32 bits of each long.
      entry.active      = (int) values[0];
      entry.startTime   = values[1];
      entry.recurrence  = (int) values[2];
      entry.weekday     = (int) values[3];
      entry.index       = (int) values[4];
      entry.action      = (int) values[5];
      entry.lastRunTime = values[6];
    }
  }

  /**
   * Runs before IniSettings writes its files (saveConfig, checkConfigFiles). Nothing changes a
   * schedule entry's fields after afterLoad, so its Data text is written back as it was read.
   */
  public static void beforeSave() {
  }

  /**
   * Makes entry the current scheduled event: its values are copied into primary, where the caller
   * reads the UPS index and the action of the event.
   */
  public static void dispatch(StatusSnapshot primary, StatusSnapshot entry) {
    primary.name        = entry.name;
    primary.active      = entry.active;
    primary.startTime   = entry.startTime;
    primary.recurrence  = entry.recurrence;
    primary.weekday     = entry.weekday;
    primary.lastRunTime = entry.lastRunTime;
    primary.index       = entry.index;
    primary.action      = entry.action;
  }
}
