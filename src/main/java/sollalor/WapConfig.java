/*
 * Holds an allowed flag and port; the constructor sets neither.
 */
package sollalor;

final class WapConfig {
   public byte allowed;
   public int port;

   public WapConfig(IniSettings settings) {
   }
}
