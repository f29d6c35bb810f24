/*
 * Checks the Upsetup main frame and SetupDialog against a fresh temporary directory for each test.
 * Before each test it writes a minimal lang_00.ini with a name line and an empty [UPSetup]
 * section. It then creates IniSettings and expects 0 from both the config load and the language
 * load. The frame test finds the JTabbedPane and compares each tab title with a message index. The
 * dialog tests press buttons and read IniSettings.serialNumber and licenceNumber.
 */
package sollalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The setup program behind its key-code check: its window and the serial dialog. */
class UpsetupTest {
   @TempDir
   Path dir;

   @BeforeEach
   void start() throws Exception {
      System.setProperty("user.dir", dir.toString());
      // Written before IniSettings and loadLanguage run, so both find it in the new user.dir.
      Files.writeString(dir.resolve("lang_00.ini"), "English\r\n[UPSetup]\r\n");
      new IniSettings();
      assertEquals(0, IniSettings.loadConfig());
      assertEquals(0, Language.loadLanguage("[UPSetup]"));
   }

   @AfterEach
   void stop() {
      // mainFrame is a static that outlives each test; it is disposed only when something has set
      // it.
      if (Upsetup.mainFrame != null) {
         Upsetup.mainFrame.dispose();
      }
   }

   /**
    * Depth-first search that returns the first JTabbedPane found, or null when the tree holds
    * none.
    */
   private static JTabbedPane findTabs(Container c) {
      for (Component k : c.getComponents()) {
         if (k instanceof JTabbedPane) {
            return (JTabbedPane)k;
         }
         if (k instanceof Container) {
            JTabbedPane t = findTabs((Container)k);
            if (t != null) {
               return t;
            }
         }
      }
      return null;
   }

   @Test
   void opensTheFrameWithItsEightTabs() {
      new Upsetup();
      assertTrue(Upsetup.mainFrame.isShowing());
      assertEquals(Language.getString(0), Upsetup.mainFrame.getTitle());
      JTabbedPane tabs = findTabs(Upsetup.mainFrame.getContentPane());
      // Message indexes of the expected tab titles, in tab order; their count is also the expected
      // tab count.
      int[] titles = {16, 30, 43, 352, 52, 65, 71, 118};
      assertEquals(titles.length, tabs.getTabCount());
      for (int i = 0; i < titles.length; i++) {
         assertEquals(Language.getString(titles[i]), tabs.getTitleAt(i));
      }
   }

   @Test
   void serialDialogOkStoresWhatWasTyped() {
      SetupDialog dialog = new SetupDialog(null, "UPSETUP");
      dialog.serialField.setText("typed serial");
      dialog.licenceField.setText("typed licence");
      dialog.okButton.doClick();
      assertEquals("typed serial", IniSettings.serialNumber);
      assertEquals("typed licence", IniSettings.licenceNumber);
      // Not displayable means OK disposed the dialog after storing the values.
      assertFalse(dialog.isDisplayable());
   }

   @Test
   void serialDialogCancelOrCloseLeavesSerialNull() {
      SetupDialog dialog = new SetupDialog(null, "UPSETUP");
      dialog.serialField.setText("typed serial");
      dialog.cancelButton.doClick();
      assertNull(IniSettings.serialNumber);

      // Reset to non-null so the window-close check shows a fresh null and not the one left by
      // Cancel.
      IniSettings.serialNumber = "";
      dialog = new SetupDialog(null, "UPSETUP");
      dialog.serialField.setText("typed serial");
      dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
      assertNull(IniSettings.serialNumber);
   }
}
