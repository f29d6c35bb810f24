/*
 * Bridges a Swing action event to MainWindow.runAction with a fixed short code; the event's own
 * details are never read.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs command 15 on the frame given at construction.
 */
final class Command15MenuListener implements ActionListener {
   private final MainWindow monitor;

   Command15MenuListener(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      this.monitor.runAction((short)15);
   }
}
