/*
 * Disposes the PasswordEntryDialog when its window is being closed, the same outcome as cancel.
 */
package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class PasswordEntryWindowListener extends WindowAdapter {

   private PasswordEntryDialog dialog;


   PasswordEntryWindowListener(PasswordEntryDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent event) {
      this.dialog.dispose();
   }
}
