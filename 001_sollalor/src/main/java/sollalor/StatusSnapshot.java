package sollalor;

/**
 * One reading of UPS values; only name has a default, the numbers start at zero.
 */
final class StatusSnapshot {
  String name = "";
  public long timestamp;
  public int voltage;
  public int frequency;
  public int loadPercent;
  public int chargePercent;
  int runtimeMinutes;
  long    uptime;

  public StatusSnapshot(IniSettings settings) {
  }
}
