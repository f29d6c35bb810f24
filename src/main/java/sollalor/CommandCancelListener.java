/*
 * Disposes the command dialog on Cancel without sending anything or touching
 * UpsApplet.commandCode.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandCancelListener implements ActionListener {
   private CommandDialog dialog;

   CommandCancelListener(CommandDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
