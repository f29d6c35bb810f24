/*
 * Closes the PasswordEntryDialog when cancel is pressed, so the dialog's password field stays
 * unset.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordEntryCancelAction implements ActionListener {

   private PasswordEntryDialog dialog;


   PasswordEntryCancelAction(PasswordEntryDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
