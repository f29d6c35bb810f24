/*
 * Voice settings holder: number starts empty, the four byte fields at zero.
 */
package sollalor;

final class VoiceConfig {
   byte allowed;
   byte modemId;
   byte delay;
   byte retry;
   String number = "";

   public VoiceConfig(IniSettings settings) {
   }
}
