package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.GroupCopier;
import sollalor.Language;

/** Remove the selected event group and move the following groups up. */
final class RemoveGroupListener
  implements ActionListener
{
  private final EventGroupDialog dialog;

  RemoveGroupListener(EventGroupDialog dialog) { this.dialog = dialog; }

  @Override
  public final void actionPerformed(ActionEvent e)
  {
    int row = EventGroupDialog.getDetailTable(dialog).getSelectedRow();
    if(row >= 0)
    {
      int response = JOptionPane.showConfirmDialog(this.dialog, 
        Language.getString(247), "", JOptionPane.YES_NO_OPTION);
      // Only an explicit Yes goes on. Closing the confirm box cancels like No.
      if(response != JOptionPane.YES_OPTION) return;
      // GroupCopier.copy fills its first argument from the second, so each later group moves up
      // one slot. This keeps named groups contiguous.
      for(int i = row; i < 63; i ++) GroupCopier.copy(dialog.settings.entries[i], dialog.settings.entries[i + 1]);
      // Slot 63 has no successor to copy from, so it is freed: no first action and no name.
      dialog.settings.entries[63].types[0] = 0;
      dialog.settings.entries[63].job.message = "";
      EventGroupDialog.getDetailTable(dialog).setModel(new EventGroupTableModel(dialog.settings));
    }
    else JOptionPane.showMessageDialog(this.dialog, 
      Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
  }
}
