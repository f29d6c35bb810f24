package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordWindowListener extends WindowAdapter {
   private PasswordDialog3 dialog;

   PasswordWindowListener(PasswordDialog3 dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent event) {
      PasswordDialog3 dialog = this.dialog;
      // Closing the window is treated exactly like Cancel.
      if (dialog.mode == 0) {
         UpsApplet.authState = 1;
      } else {
         dialog.result = null;
      }

      dialog.dispose();
   }
}
