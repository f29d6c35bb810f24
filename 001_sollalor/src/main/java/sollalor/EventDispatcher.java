package sollalor;

/**
 * One [Event_nn] record of a group file: six event types, their six priorities and the job they
 * start. The static part hands a matched schedule entry on to the record the callers read.
 */
public final class EventDispatcher {
  public int[]    types      = new int[6];
  public int[]    priorities = new int[6];
  public JobEntry job;

  public EventDispatcher(IniSettings settings) {
  }

  /**
   * Runs at the end of IniSettings.loadConfig. Nothing is derived from the loaded records, so there
   * is nothing to do.
   */
  public static void afterLoad() {
  }

  /**
   * Runs before IniSettings writes its files (saveConfig, checkConfigFiles). The records are
   * written as they stand, so there is nothing to do.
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
