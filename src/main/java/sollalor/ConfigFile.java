/*
 * Keeps the stored password and a platform byte in static fields and loads or saves them as
 * config.bin in the working directory. The file layout is fixed: 32 bytes of password characters,
 * then one platform byte, 33 bytes in all. Load and save both go through the shared 32-char
 * passwordBuffer, converting with UpsStatus.readString and copyString. Creating an instance resets
 * both fields to empty and zero.
 */
package sollalor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ConfigFile {
   static String password;
   static byte platformType;
   private static char[] passwordBuffer = new char[32];

   public ConfigFile() {
      password = "";
      platformType = 0;
   }

   public static void encodePassword(String password) {
      char[] chars;
      UpsStatus.copyString(chars = new char[50], password);

      for(int i = 0; i < password.length(); ++i) {
         chars[i] = (char)(chars[i] - 10 + (char)i);
      }

   }

   // config.bin holds 32 password bytes followed by the platform byte
   public static int loadConfig() {
      // user.dir is the JVM's working directory, so the file's location follows where the program
      // was started.
      String dir = System.getProperty("user.dir");
      File file;
      if ((file = new File(dir, "config.bin")).exists()) {
         try (FileInputStream fileStream = new FileInputStream(file)) {
            DataInputStream input = new DataInputStream(fileStream);

            for(int i = 0; i < 32; ++i) {
               byte value = input.readByte();
               // Each signed byte is widened to a char, so a byte above 127 does not keep its
               // unsigned value: 0xE9 reads as -23 and becomes char 0xFFE9.
               passwordBuffer[i] = (char)value;
            }

            password = UpsStatus.readString(passwordBuffer);
            platformType = input.readByte();
            input.close();
            return 1;
         } catch (IOException e) {
         }
      }

      // A missing or unreadable file leaves password and platformType as they were, and 1 is still
      // returned.
      return 1;
   }

   public static int saveConfig() {
      String dir = System.getProperty("user.dir");
      File file = new File(dir, "config.bin");

      try (FileOutputStream fileStream = new FileOutputStream(file)) {
         DataOutputStream output = new DataOutputStream(fileStream);
         UpsStatus.copyString(passwordBuffer, password);

         for(int i = 0; i < 32; ++i) {
            // writeByte keeps only the low 8 bits of each char, so characters above 255 are not
            // stored intact.
            output.writeByte(passwordBuffer[i]);
         }

         output.writeByte(platformType);
         output.close();
         return 1;
      } catch (IOException e) {
         // Returns 1 after a full write and 0 if the file cannot be opened or written.
         return 0;
      }
   }
}
