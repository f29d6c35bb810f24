/*
 * Forwards its item's action to runAction with code 14, which stores the code and opens
 * CommandDialog to confirm the command.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs command 14 on the frame given at construction.
 */
final class Command14MenuListener implements ActionListener {
   private final MainWindow monitor;

   Command14MenuListener(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      this.monitor.runAction((short)14);
   }
}
