package sollalor;

import java.io.IOException;

/**
 * The parallel groups (IniSettings.groupEntries, one group_NN.ini each) as the group editor
 * handles them.
 */
public final class ConfigUtil
{
  /**
   * Moves the named groups to the front, in their order, so that the n-th named group is groups[n]:
   * the editor's tree and its listeners use a group's index as its place among the named ones.
   */
  public static void prepareGroups(GroupEntry[] groups, int count)
  {
    int n = 0;
    // Only the first count entries are scanned; entries past count are left alone.
    for (int i = 0; i < count; i++)
      if (groups[i].name.length() > 0)
      {
        if (i != n)
        {
          moveEntry(groups[n], groups[i]);
          // The source slot is blanked so it reads as unnamed; its other fields keep their old
          // values.
          groups[i].name = "";
        }
        n++;
      }
  }

  /** Writes the groups to their group_NN.ini files in the working directory. */
  public static void save()
  {
    // A failed write is only printed; the caller gets no sign of it.
    try { IniSettings.writeGroupIni(false); }
    catch (IOException e) { e.printStackTrace(); }
  }

  /** Fills dst with the values of src: name, shutdown settings, UPS list and event records. */
  public static void moveEntry(GroupEntry dst, GroupEntry src)
  {
    dst.name                   = src.name;
    dst.allowedBatteryShutdown = src.allowedBatteryShutdown;
    dst.allowedSystemShutdown  = src.allowedSystemShutdown;
    dst.allowedUpsShutdown     = src.allowedUpsShutdown;
    dst.allowedUpsReboot       = src.allowedUpsReboot;
    dst.batteryRuntimeShutdown = src.batteryRuntimeShutdown;
    dst.systemShutdownDelay    = src.systemShutdownDelay;
    dst.upsShutdownDelay       = src.upsShutdownDelay;
    dst.redundancyLevel        = src.redundancyLevel;
    // Copies dst.upsList.length entries, so src.upsList must be at least that long.
    System.arraycopy(src.upsList, 0, dst.upsList, 0, dst.upsList.length);
    for (int i = 0; i < dst.events.entries.length; i++)
      GroupCopier.copy(dst.events.entries[i], src.events.entries[i]);
  }
}
