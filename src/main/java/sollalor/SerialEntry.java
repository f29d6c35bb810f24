package sollalor;

/**
 * One [Serial_nn] section of sollalor.ini: the port's device name and its line settings.
 */
public final class SerialEntry {
  public String device       = "";
  public int    baudRate;
  public byte   dataBits;
  public byte   stopBits;
  public byte   parity;
  public byte   checkRate;

  /**
   * The settings argument is not read, so device stays "" and every number stays zero.
   */
  public SerialEntry(IniSettings settings) {
  }
}
