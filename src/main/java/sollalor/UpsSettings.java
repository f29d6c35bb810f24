package sollalor;

/**
 * One [UPS_nn] section of sollalor.ini, with empty-string defaults for text fields and zero for
 * numbers. The settings argument is not used.
 */
public final class UpsSettings {
  public String name          = "";
  public String type          = "";
  public String serial        = "";
  public int    connection;
  public String port = "";
  public byte   address;
  public byte   statusFlagsB;
  public String ipAddress     = "";
  public int    device;
  public byte   message;
  public byte   messageDelay;

  public int    messageRate;
  public byte   messageType;
  public byte   systemShutdown;
  public byte   systemShutDelayAllow;
  public byte   systemShutLeadAllow;
  public int    systemShutdownDelay;
  public int    systemShutdownLead;
  public byte   upsShutdown;
  public byte   upsReboot;
  public int    upsShutdownDelay;
  public int    password;
  public byte   haveSensor;

  public UpsSettings(IniSettings settings) {
  }
}
