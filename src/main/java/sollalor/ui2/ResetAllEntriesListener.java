package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;

/** Listen for reset-all button action events. */
final class ResetAllEntriesListener
  implements ActionListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  ResetAllEntriesListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Reset all entries after confirmation. */
  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // getSelectedIndex gives -1 with no selection; then nothing is reset and no message is shown.
    int i = this.owner.getEntryList().getSelectedIndex();
    // A selection among the 30 entries is required, yet every entry from 0 to 29 is reset. The
    // selection only gates the action.
    if((i >= 0) && (i < 30))
    {
      int response =
        JOptionPane.showConfirmDialog(this.owner, Language.getString(284), 
        "", JOptionPane.YES_NO_OPTION);
      // Only an explicit Yes goes on. Closing the confirm box cancels like No.
      if(response != JOptionPane.YES_OPTION) return;
      // Reset all entries.
      this.owner.resetEntries(0, 29);
      // The fields are reloaded after the reset so the panel shows the cleared values.
      this.owner.refreshFields();
    }
    return;
  }
}
