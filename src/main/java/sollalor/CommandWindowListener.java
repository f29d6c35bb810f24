/*
 * Disposes the command dialog when its window is closed, so closing sends no command, just like
 * Cancel.
 */
package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class CommandWindowListener extends WindowAdapter {
   private CommandDialog dialog;

   CommandWindowListener(CommandDialog dialog) {
      this.dialog = dialog;
   }

   public final void windowClosing(WindowEvent event) {
      this.dialog.dispose();
   }
}
