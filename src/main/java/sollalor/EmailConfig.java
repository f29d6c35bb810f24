package sollalor;

/**
 * The [EmailConfig] section values, with every string field starting as an empty string.
 */
public final class EmailConfig
{
  public String model;
  public String serialNumber;
  public byte   flagsHigh;
  public byte   flagsLow;
  public int    batteryLevel;
  public String firmware;
  public String location;
  public String description;


  public EmailConfig(IniSettings settings)
  {
    model        = "";
    serialNumber = "";
    firmware     = "";
    location     = "";
    description  = "";
  }
}
