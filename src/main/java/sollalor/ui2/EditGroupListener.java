/*
 * Renames the event group selected in the dialog's detail table. It prompts with the current name,
 * writes the answer into the dialog's working settings, and rebuilds the table model so the new
 * name shows.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;

/** Rename the selected event group. */
final class EditGroupListener
  implements ActionListener
{
  private final EventGroupDialog dialog;

  EditGroupListener(EventGroupDialog dialog) { this.dialog = dialog; }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // The selected row is used directly as the slot index into settings.entries; -1 means nothing
    // is selected and leads to the error message.
    int row = EventGroupDialog.getDetailTable(dialog).getSelectedRow();
    if(row >= 0)
    {
      String result =
        (String)JOptionPane.showInputDialog(this.dialog,
         Language.getString(101), "",
         JOptionPane.QUESTION_MESSAGE, null, null, dialog.settings.entries[row].job.message);
      // A cancelled prompt gives null and an empty answer is ignored, so the name stays unchanged.
      if((result != null) && (result.length() > 0))
      {
        dialog.settings.entries[row].job.message = result;
        // The table model keeps no listeners, so a fresh model is set to make the table show the
        // change.
        EventGroupDialog.getDetailTable(dialog).setModel(
          new EventGroupTableModel(dialog.settings));
      }
    }
    else JOptionPane.showMessageDialog(this.dialog, 
      Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
  }
}
