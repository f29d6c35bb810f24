/*
 * Adds an event group by taking the first slot of the dialog's working settings whose name is
 * empty. It asks the user for a name, stores it there, and rebuilds the detail table model so the
 * new row appears.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;

/** Add a new event group in the first unused slot. */
final class NewGroupListener
  implements ActionListener
{
  private final EventGroupDialog dialog;

  NewGroupListener(EventGroupDialog dialog) { this.dialog = dialog; }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    // Stays -1 when all 64 slots have a name, which leads to the error message instead of a
    // prompt.
    int row = -1;
    // Find the first unused group slot:
    for(int i = 0; i < 64; i ++) if(dialog.settings.entries[i].job.message.length() == 0)
    {
      row = i;
      break;
    }

    if(row < 0)
    {
      JOptionPane.showMessageDialog(this.dialog, 
        Language.getString(302), "", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The prompt starts empty; a cancel gives null and an empty name is rejected, so the slot
    // stays unused.
    String result =
      JOptionPane.showInputDialog(this.dialog,
       Language.getString(101), "", JOptionPane.QUESTION_MESSAGE);
    if((result != null) && (result.length() > 0))
    {
      dialog.settings.entries[row].job.message = result;
      EventGroupDialog.getDetailTable(dialog).setModel(
        new EventGroupTableModel(dialog.settings));
    }
  }
}
