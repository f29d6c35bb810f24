/*
 * Plain data for one UPS entry; version and platform start empty, other strings null.
 */
package sollalor;

public final class UpsInfo {
   public String label;
   public String description;
   public String ipAddress;
   public String deviceName;
   byte deviceType;
   public String serialNumber;
   public int deviceNumber;
   byte router;
   public String version = "";
   public String platform = "";
}
