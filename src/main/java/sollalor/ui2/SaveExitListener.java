package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/** Listener class for the Save and Exit button. */
final class SaveExitListener
  implements ActionListener
{
  /** The owner of this listener. */
  private final MainPanel panel;

  SaveExitListener(MainPanel panel) { this.panel = panel; }

  /** Exit after first saving all settings. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Stop if any tab reports a problem
    if(this.panel.settingsPanel.saveSettings() > 0) return;
    // Tabs are checked in order. The first positive result stops the exit and later tabs are not
    // applied.
    if(this.panel.upsPanel.applySettings() > 0) return;
    if(this.panel.messagingTab.applyChanges() > 0) return;

    // A failure is only printed. The exit goes on using whatever IniSettings.differenceFound holds.
    try { IniSettings.checkConfigFiles(); }
    catch(Exception x) { x.printStackTrace(); }

    if(IniSettings.debugMode > 0) System.out.print(" Data changed: ");

    if(IniSettings.differenceFound)
    { // If data was changed...
      if(IniSettings.debugMode > 0) System.out.println("Yes");
      // Cancel, or closing the dialog, returns without exiting.
      switch(JOptionPane.showConfirmDialog(this.panel,
              Language.getString(11), "", JOptionPane.YES_NO_CANCEL_OPTION))
      {
        case JOptionPane.YES_OPTION:
          int failed = 1;
          try { failed = IniSettings.saveConfig(); }
          catch(Exception x) { x.printStackTrace(); }
          // A failed save is reported and the program stays open, so the changes are not lost.
          if(failed != 0)
          {
            JOptionPane.showMessageDialog(null, Language.getString(333),
              "Upsetup", javax.swing.JOptionPane.ERROR_MESSAGE);
            return;
          }

          JOptionPane.showMessageDialog(null, Language.getString(15),
            "Upsetup", javax.swing.JOptionPane.INFORMATION_MESSAGE);
          break;
        case JOptionPane.NO_OPTION:
          // Clearing the flag after No makes the exit status 0.
          IniSettings.differenceFound = false;
          break;
        default:
          return;
      }
    }
    else if(IniSettings.debugMode > 0) System.out.println("No");

    Upsetup.mainFrame.dispose();

    // The exit status reports IniSettings.differenceFound to the caller: 1 if set, 0 if not.
    if(IniSettings.differenceFound) System.exit(1);
    else                 System.exit(0);
    return;
  }
}
