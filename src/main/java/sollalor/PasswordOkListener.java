/*
 * Handles OK on the password prompt. In mode 0 it compares the typed text with the loaded
 * ConfigFile.password, setting authState to 0 on a match, or showing an error and setting 1
 * otherwise. Other modes pass the text back through result.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class PasswordOkListener implements ActionListener {
   private PasswordPromptDialog dialog;

   PasswordOkListener(PasswordPromptDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      PasswordPromptDialog dialog = this.dialog;
      String password = UpsStatus.readString(dialog.passwordField.getPassword());
      if (dialog.mode == 0) {
         ConfigFile.encodePassword(password);
         if (!password.equals(ConfigFile.password)) {
            JOptionPane.showMessageDialog(dialog, Language.getString(393), "", JOptionPane.ERROR_MESSAGE);
            UpsApplet.authState = 1;
         } else {
            UpsApplet.authState = 0;
         }
      } else {
         // connectRemote reads this after the modal dialog returns; a non-null result means OK was
         // pressed.
         dialog.result = password;
      }

      dialog.dispose();
   }
}
