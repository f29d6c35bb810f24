/*
 * Disposes the PasswordDialog it was built with when cancel fires, without touching ConfigFile.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordSetCancelAction implements ActionListener {

   private PasswordDialog dialog;


   PasswordSetCancelAction(PasswordDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
