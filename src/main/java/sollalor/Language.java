/*
 * Keeps the program's text in a fixed table that callers read by index. loadLanguage puts a "Text
 * n" placeholder in every slot and opens lang_NN.ini in the working directory. It skips to the
 * line equal to the section argument and fills slots from the lines after it. The result is 0 when
 * the section was read, 1 without the file and 2 without the section.
 */
package sollalor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class Language {
   /**
    * loadLanguage fills every slot, so after it runs getString never returns null below index
    * 1100.
    */
   private static String[] strings = new String[1100];

   public static String getString(int index) {
      // Any index at or past 1100 gives "????"; a negative index still throws.
      return index < strings.length?strings[index]:"????";
   }

   public static int loadLanguage(String section) throws IOException {
      int index = 0;

      // This loop only fills placeholders; once index reaches 1100 the file part runs once and
      // every branch returns.
      while(true) {
         if(index < strings.length) {
            strings[index] = "Text " + index;
            ++index;
            continue;
         }

         File file;
         BufferedReader reader;
         // Language 3 gives lang_03.ini and language 12 gives lang_12.ini.
         if((file = new File(System.getProperty("user.dir"), "lang_" + (IniSettings.language < 10?"0":"") + IniSettings.language + ".ini")).exists()) {
            reader = new BufferedReader(new FileReader(file));
            if(IniSettings.debugMode > 0) {
               System.out.print("\n Language file: " + file.getName());
            }

            boolean found = false;

            String line;
            while(!found && (line = reader.readLine()) != null) {
               if(line.equals(section)) {
                  found = true;
               }
            }

            if(found) {
               index = 0;
               // Lines without '=' or with a malformed value do not advance the string index.
               while(index < strings.length && found) {
                  // Builds the three-digit key: 7 gives String007, 42 gives String042 and 123
                  // gives String123.
                  String prefix = "String";
                  if(index < 10) {
                     prefix = prefix + "0";
                  }

                  if(index < 100) {
                     prefix = prefix + "0";
                  }

                  String expectedKey = prefix + index;
                  if((line = reader.readLine()) != null) {
                     int separator;
                     if((separator = line.indexOf('=')) < 0) {
                        continue;
                     }

                     String entryName;
                     String entryValue;
                     try {
                        entryName = line.substring(0, separator);
                        // Skips '=' and the next character and drops the last one, so
                        // String005="Hi" yields Hi. A line too short for this throws and is
                        // skipped.
                        entryValue = line.substring(separator + 2, line.length() - 1);
                     } catch (Exception exception) {
                        exception.printStackTrace();
                        continue;
                     }

                     // A key that doesn't match still moves on to the next slot, which keeps its
                     // placeholder.
                     if(entryName.equals(expectedKey)) {
                        strings[index] = entryValue;
                     }
                  } else {
                     // End of file stops the loop with the slots read so far, and the result is
                     // still 0.
                     found = false;
                  }

                  ++index;
               }

               reader.close();
               if(IniSettings.debugMode > 0) {
                  System.out.println("  loaded.");
               }
            } else {
               reader.close();
               if(IniSettings.debugMode > 0) {
                  System.out.println("  cannot find section [Upsview] !");
               }

               return 2;
            }
         } else {
            if(IniSettings.debugMode > 0) {
               System.out.println("  cannot found !");
            }

            return 1;
         }

         return 0;
      }
   }
}
