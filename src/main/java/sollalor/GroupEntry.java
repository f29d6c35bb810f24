package sollalor;

/**
 * One group file (group_NN.ini): the [Common] values, the UPS numbers of [UPS] and the 64
 * [Event_nn] records.
 */
public final class GroupEntry {
  public String     name = "";
  public byte       allowedBatteryShutdown;
  public byte       allowedSystemShutdown;
  public byte       allowedUpsShutdown;
  /**
   * Only this flag starts at 1, so a group file without the AllowedUPSReboot key leaves it at 1.
   */
  public byte       allowedUpsReboot = 1;
  public int        batteryRuntimeShutdown;
  public int        systemShutdownDelay;
  public int        upsShutdownDelay;
  public byte       redundancyLevel;
  public int[]      upsList = new int[8];
  public EventTable events;

  public GroupEntry(IniSettings settings) {
  }
}
