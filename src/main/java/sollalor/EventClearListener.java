/*
 * Handles the event dialog's Clear button. After a yes/no confirmation it deletes event.log from
 * the working directory and empties the table by zeroing the dialog's rowCount, which
 * EventTableModel reports as the row count.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

final class EventClearListener implements ActionListener
 {
  private UpsEventDialog dialog;



  EventClearListener(UpsEventDialog dialog)
   {
    super();
    this.dialog = dialog;
   }



  public final void actionPerformed(ActionEvent event)
   {
    int answer = JOptionPane.showConfirmDialog(dialog, Language.getString(0x19b), "", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    switch(answer)
     {
      case JOptionPane.YES_OPTION:
       String dir = System.getProperty("user.dir");
       String fileName = "event.log";
       // The count is zeroed even when no file exists; stale rows remain in the array but are
       // hidden past rowCount.
       dialog.rowCount = 0;
       File file = new File(dir, fileName);
       if (file.exists())
        {
         file.delete();
         dialog.rowCount = 0;
         dialog.table.repaint();
        }
       break;
      case JOptionPane.NO_OPTION:
       break;
      case JOptionPane.CANCEL_OPTION:
       break;
     }
   }
 }
