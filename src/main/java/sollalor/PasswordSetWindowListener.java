/*
 * Disposes the PasswordDialog when its window is being closed, like the cancel action.
 */
package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordSetWindowListener extends WindowAdapter {

   private PasswordDialog dialog;


   PasswordSetWindowListener(PasswordDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent event) {
      this.dialog.dispose();
   }
}
