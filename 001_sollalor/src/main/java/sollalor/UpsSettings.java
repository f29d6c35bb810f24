package sollalor;

/**
 * UPS settings with empty-string defaults for text fields and zero for numbers. The settings
 * argument is not used.
 */
public final class UpsSettings {
  public String model         = "";
  public String serialNumber  = "";
  public String manufacturer  = "";
  public int    capacity;
  public String firmwareVersion = "";
  public byte   statusFlagsA;
  public byte   statusFlagsB;
  public String deviceId      = "";
  public int    nominalPower;
  public byte   flagsC;
  public byte   flagsD;

  public int    nominalVoltage;
  public byte   flagsE;
  public byte   flagsF;
  public byte   flagsG;
  public byte   flagsH;
  public int    lowBatteryLimit;
  public int    highBatteryLimit;
  public byte   flagsI;
  public byte   flagsJ;
  public int    delayOnBattery;
  public int    delayBeforeShutdown;
  public byte   flagsK;

  public UpsSettings(IniSettings settings) {
  }
}
