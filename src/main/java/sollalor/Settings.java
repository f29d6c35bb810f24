package sollalor;

/**
 * Plain value holder; the constructor ignores its argument and leaves all fields at defaults.
 */
final class Settings {
   byte mode;
   byte level;
   byte units;
   byte type;
   String label = "";

   public Settings(IniSettings settings) {
   }
}
