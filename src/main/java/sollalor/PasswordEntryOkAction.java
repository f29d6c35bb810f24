/*
 * Handles OK in PasswordEntryDialog: it compares the readString results of both password fields,
 * shows an error and keeps the dialog open on a mismatch, and on a match stores the password and
 * closes the dialog.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PasswordEntryOkAction implements ActionListener {

   private PasswordEntryDialog dialog;


   PasswordEntryOkAction(PasswordEntryDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      PasswordEntryDialog dialog = this.dialog;
      String password = UpsStatus.readString(dialog.passwordField.getPassword());
      if(!password.equals(UpsStatus.readString(dialog.confirmField.getPassword()))) {
         JOptionPane.showMessageDialog(dialog, Language.getString(241), "", JOptionPane.ERROR_MESSAGE);
      } else {
         dialog.password = password;
         dialog.dispose();
      }

   }
}
