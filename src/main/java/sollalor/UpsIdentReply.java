package sollalor;

/**
 * The UPS identification reply (UDP_GET_IDENTIF); the array sizes fix how many
 * characters each field can hold.
 */
public final class UpsIdentReply {
   char[] identBuffer = new char[20];
   byte statusByte;
   char[] modelBuffer = new char[20];
   /**
    * The name holds 30 chars, the largest field; ident, model and note hold 20 and version 16.
    */
   char[] nameBuffer = new char[30];
   short deviceType;
   byte modeByte;
   char[] versionBuffer = new char[16];
   int deviceNumber;
   int extraInt;
   char[] noteBuffer = new char[20];
   public int timeToShutdown;
}
