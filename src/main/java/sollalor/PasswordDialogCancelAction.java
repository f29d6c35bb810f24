package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordDialogCancelAction implements ActionListener {

   private PasswordDialog2 dialog;


   PasswordDialogCancelAction(PasswordDialog2 dialog) {
      this.dialog = dialog;
   }

   /**
    * Closes without setting password, so a cancel leaves it null.
    */
   public final void actionPerformed(ActionEvent event) {
      PasswordDialog2 dialog;
      (dialog = this.dialog).dispose();
   }
}
