package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;

/** Listen for reset-entry button action events. */
final class ResetEntryListener
  implements ActionListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  ResetEntryListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Reset the selected entry after confirmation. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // -1 with no selection; then nothing happens and no message appears.
    int i = this.owner.getEntryList().getSelectedIndex();
    // The selected index must lie in 0..29 before anything is reset.
    if((i >= 0) && (i < 30))
    {
      int response =
        JOptionPane.showConfirmDialog(this.owner, Language.getString(284), 
        "", JOptionPane.YES_NO_OPTION);
      // Only Yes resets; No or closing the confirm box keeps the entry.
      if(response != JOptionPane.YES_OPTION) return;
      // Reset the selected entry.
      this.owner.resetEntries(i, i);
      // The fields are reloaded so they show the reset entry.
      this.owner.refreshFields();
    }
    return;
  }
}
