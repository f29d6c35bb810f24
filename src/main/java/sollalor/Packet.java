package sollalor;

/**
 * Plain value holder; the constructor ignores its argument and leaves fields at defaults.
 */
final class Packet {
   public byte code;
   public int value;

   public Packet(IniSettings settings) {
   }
}
