/*
 * Handles OK in PasswordDialog by comparing the two fields and, on a match, encoding, storing and
 * saving the password through ConfigFile.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PasswordSetOkAction implements ActionListener {

   private PasswordDialog dialog;


   PasswordSetOkAction(PasswordDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * Same confirm check as PasswordEntryOkAction, but a match is written straight into the
    * configuration and saved.
    */
   public final void actionPerformed(ActionEvent event) {
      PasswordDialog dialog = this.dialog;
      // authState is set to 1 on every click, before the comparison, so a mismatch also leaves it
      // at 1.
      UpsApplet.authState = 1;

      String password = UpsStatus.readString(dialog.passwordField.getPassword());
      if(!password.equals(UpsStatus.readString(dialog.confirmField.getPassword()))) {
         JOptionPane.showMessageDialog(dialog, Language.getString(241), "", JOptionPane.ERROR_MESSAGE);
      } else {
         ConfigFile.encodePassword(password);
         // The plain password is assigned to ConfigFile.password before saveConfig is called, and
         // the dialog closes only after the save.
         ConfigFile.password = password;
         ConfigFile.saveConfig();
         dialog.dispose();
      }

   }
}
