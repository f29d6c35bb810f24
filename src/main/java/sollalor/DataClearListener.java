package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/*
 * The listener for the "Clear" button of the
 * {@code UpsDataDialog}.
 */
final class DataClearListener implements ActionListener
{
  /*
   * The dialog that contains the "Clear" button
   */
  private UpsDataDialog dialog;



  /**
   * The constructor.
   *
   * @param dialog the dialog that contains the "Clear" button
   * implementing this listener.
   */
  DataClearListener(final UpsDataDialog dialog)
  {
    super();
    this.dialog = dialog;
  }



  /**
   * The {@code actionPerformed} method of the {@code ActionListener}
   * interface implemented by the button.
   * <p>
   * We implement the method here to clear the table.  An option
   * pane is displayed that must be confirmed by the user.  If the
   * returned value is {@code YES_OPTION} the data file is deleted
   * to truly clear the data table,
   * <p>
   * If the data log file exists, it is deleted and the number
   * of rows in the table is set to zero.  The table is then
   * repainted.
   *
   * @param event the event object when the "Clear" button is
   * pressed.
   *
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public final void actionPerformed(final ActionEvent event)
  {
    // The dialog has no title; its question text comes from message 0x19b.
    final int answer =
      JOptionPane.showConfirmDialog(dialog,
                                    Language.getString(0x19b),
                                    "",
                                    JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE);

    // Nothing happens unless the user confirms with Yes.
    switch(answer)
    {
      case JOptionPane.YES_OPTION:
        final String dir = System.getProperty("user.dir");
        // The file shown: data_NN.log of the selected device.
        final String fileName = "data_" + (dialog.deviceIndex < 10 ? "0" : "") + dialog.deviceIndex + ".log";

        // rowCount is set to 0 even when no file exists, but the table is only repainted when a
        // file was found.
        dialog.rowCount = 0;
        File file = new File(dir, fileName);
        if(file.exists())
        {
          // The result of delete is not checked, so the table is emptied even if the file remains.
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
