package sollalor;

/**
 * Plain holder for descriptive UPS fields; strings start as null.
 */
public final class UpsInfo {
   public String name;
   public String model;
   public String serial;
   public String firmware;
   byte protocolByte;
   public String description;
   public int level;
   byte reservedByte;
}
