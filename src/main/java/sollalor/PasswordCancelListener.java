/*
 * Handles Cancel on the password prompt. In mode 0 it sets authState to 1, as for a wrong
 * password; in other modes it sets result to null. Both then dispose the dialog.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordCancelListener implements ActionListener {
   private PasswordPromptDialog dialog;

   PasswordCancelListener(PasswordPromptDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      PasswordPromptDialog dialog = this.dialog;
      if (dialog.mode == 0) {
         UpsApplet.authState = 1;
      } else {
         dialog.result = null;
      }

      dialog.dispose();
   }
}
