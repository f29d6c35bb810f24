/*
 * Drives SettingsPanel, the first Upsetup tab, through the MainPanel that SetupTabsTest.startSetup
 * returns for a fresh directory. The first test types values, runs the same save steps as the Save
 * and Exit button, and reads sollalor.ini. The second presses Save and Exit while the settings
 * file cannot be written and records the messages shown. The third checks that a log rate of 0 is
 * refused.
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;
import sollalor.Upsetup;

/** The general settings tab (first tab) and the way Save and Exit stores it. */
class GeneralSettingsTest {
   @TempDir
   Path dir;
   MainPanel main;
   SettingsPanel panel;

   @BeforeEach
   void start() throws Exception {
      main = SetupTabsTest.startSetup(dir);
      panel = main.settingsPanel;
   }

   @AfterEach
   void stop() {
      // The frame is a static, so it is disposed after every test to keep windows from piling up.
      Upsetup.mainFrame.dispose();
   }

   @Test
   void typedValuesAreSavedBySaveAndExitsSteps() throws Exception {
      List<Component> all = new ArrayList<>();
      SetupTabsTest.collect(panel, all);
      List<JTextField> fields = new ArrayList<>();
      // The exact class match skips JTextField subclasses such as the JFormattedTextField inside
      // spinners. The first three fields left are expected to be name, location and contact.
      for (Component k : all) {
         if (k.getClass() == JTextField.class) {
            fields.add((JTextField)k);
         }
      }
      fields.get(0).setText("Station A");
      fields.get(1).setText("Room 2");
      fields.get(2).setText("Admin");
      SettingsPanel.getDataLogCheckBox(panel).setSelected(true);
      SettingsPanel.getDataLogRateSpinner(panel).setValue(5);
      SettingsPanel.getDataLogMinSpinner(panel).setValue(10);
      SettingsPanel.getDataLogMaxSpinner(panel).setValue(20);

      // SaveExitListener's steps, without its confirmation and System.exit
      assertEquals(0, panel.saveSettings());
      assertEquals(0, main.upsPanel.applySettings());
      assertEquals(0, main.messagingTab.applyChanges());
      IniSettings.checkConfigFiles();
      // The typed values differ from the loaded ones, so the check is expected to find a
      // difference before saveConfig writes.
      assertTrue(IniSettings.differenceFound);
      IniSettings.saveConfig();

      List<String> ini = Files.readAllLines(dir.resolve("sollalor.ini"));
      for (String line : new String[] {"Name=\"Station A\"", "Location=\"Room 2\"", "Contact=\"Admin\"",
            "DataLog=1", "DataLogRate=5", "DataLogMin=10", "DataLogMax=20"}) {
         assertTrue(ini.contains(line), line);
      }
   }

   @Test
   void saveAndExitThatCannotWriteSaysSoAndStaysOpen() throws Exception {
      // a folder in the settings file's place makes the save fail
      Files.createDirectory(dir.resolve("sollalor.ini"));
      List<String> shown = new ArrayList<>();
      // seen.add returns false from the second sighting on, so a dialog is answered only on the
      // tick after it first shows.
      Set<Window> seen = new HashSet<>();
      Timer t = new Timer(100, e -> {
         for (Window w : Window.getWindows()) {
            // answered a tick after it shows, once the option pane has reset its value
            if (w instanceof JDialog && w.isShowing() && !seen.add(w)) {
               for (JLabel l : SetupTabsTest.all((JDialog)w, JLabel.class)) {
                  if (l.getText() != null) shown.add(l.getText());
               }
               // The first button, which answers the save question with Yes.
               SetupTabsTest.all((JDialog)w, AbstractButton.class).get(0).doClick();
            }
         }
      });
      // Turns System.exit into a SecurityException so the JVM keeps running. The empty
      // checkPermission allows everything else, including the reset in finally.
      System.setSecurityManager(new SecurityManager() {
         @Override public void checkPermission(Permission p) { }
         @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
      });
      t.start();
      try {
         // Button 1 from SetupTabsTest.button is Save and Exit.
         SetupTabsTest.button(main, 1).doClick();
      } finally {
         t.stop();
         System.setSecurityManager(null);
      }
      // asked to save (Yes), then told of the failure; the window stays
      assertEquals(List.of(Language.getString(11), Language.getString(333)), shown);
      // A displayable frame shows that the failed save kept the window open.
      assertTrue(Upsetup.mainFrame.isDisplayable());
   }

   @Test
   void logRateZeroIsRefusedWithTheTabsMessage() {
      SettingsPanel.getDataLogCheckBox(panel).setSelected(true);
      SettingsPanel.getDataLogRateSpinner(panel).setValue(0);
      // Another tab is selected first, so the switch back to tab 0 on refusal can be seen.
      main.tabs.setSelectedIndex(3);
      // Captured so the test can show the refused rate was never stored.
      int rateBefore = IniSettings.dataLogRate;
      // SetupTabsTest.message collects the messages shown while the action runs; 1 is the refusal
      // result.
      List<String> shown = SetupTabsTest.message(() -> assertEquals(1, panel.saveSettings()));
      assertEquals(List.of(Language.getString(285)), shown);
      assertEquals(0, main.tabs.getSelectedIndex());
      assertEquals(rateBefore, IniSettings.dataLogRate);
   }
}
