package sollalor;

/**
 * Device details, with every string field starting as an empty string.
 */
final class DeviceInfo
{
  String model;
  String serialNumber;
  byte   flagsHigh;
  byte   flagsLow;
  int    batteryLevel;
  String firmware;
  String location;
  String description;


  public DeviceInfo(IniSettings settings)
  {
    model        = "";
    serialNumber = "";
    firmware     = "";
    location     = "";
    description  = "";
  }
}
