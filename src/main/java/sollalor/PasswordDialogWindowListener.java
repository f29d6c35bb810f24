package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordDialogWindowListener extends WindowAdapter {

   private PasswordDialog2 dialog;


   PasswordDialogWindowListener(PasswordDialog2 dialog) {
      this.dialog = dialog;
   }

   /**
    * Closing the window acts like cancel: no password is stored.
    */
   public final void windowClosing(WindowEvent event) {
      PasswordDialog2 dialog;
      (dialog = this.dialog).dispose();
   }
}
