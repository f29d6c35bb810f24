/*
 * Treats closing the password prompt window exactly like Cancel. Mode 0 sets authState to 1, other
 * modes set result to null, and then the dialog is disposed.
 */
package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordWindowListener extends WindowAdapter {
   private PasswordPromptDialog dialog;

   PasswordWindowListener(PasswordPromptDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent event) {
      PasswordPromptDialog dialog = this.dialog;
      if (dialog.mode == 0) {
         UpsApplet.authState = 1;
      } else {
         dialog.result = null;
      }

      dialog.dispose();
   }
}
