package sollalor;

/**
 * Plain record of fixed-size character buffers and scalars; the array sizes fix how many
 * characters each field can hold.
 */
public final class UpsRecord {
   char[] serialBuffer = new char[20];
   byte statusByte;
   char[] modelBuffer = new char[20];
   char[] nameBuffer = new char[30];
   short flagShort;
   byte modeByte;
   char[] versionBuffer = new char[16];
   int reserveInt;
   int extraInt;
   char[] noteBuffer = new char[20];
   public int checksumInt;
}
