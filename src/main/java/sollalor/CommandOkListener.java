/*
 * Sends the command chosen by UpsApplet.commandCode when OK is pressed, then disposes the dialog
 * in every case.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandOkListener implements ActionListener {
   private CommandDialog dialog;

   CommandOkListener(CommandDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      switch (UpsApplet.commandCode) {
         case 1:
            int value = (Integer)dialog.valueSpinner.getValue();
            // getSelectedObjects returns null when the checkbox is unchecked. The value is then
            // replaced by 65535, which is sent as bytes 255 and 255.
            if (dialog.enableCheck.getSelectedObjects() == null) {
               value = 65535;
            }

            CommandDialog.sendValueCommand(1, value);
            break;
         case 3:
         case 4:
         case 5:
         case 6:
         case 7:
         case 8:
         case 9:
         case 10:
         case 11:
         case 12:
         case 14:
         case 15:
            CommandDialog.sendByteCommand(UpsApplet.commandCode, 0);
            break;
         // Codes 2, 13 and unknown codes send nothing; the dialog is still disposed below.
         default:
            break;
      }

      dialog.dispose();
   }
}
