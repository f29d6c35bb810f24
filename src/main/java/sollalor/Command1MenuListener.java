package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs command 1 on the frame given at construction.
 */
final class Command1MenuListener implements ActionListener {
   private final MainWindow monitor;

   Command1MenuListener(MainWindow monitor) {
      this.monitor = monitor;
   }

   /**
    * Always passes the fixed code 1 to runAction. The event is ignored.
    */
   public final void actionPerformed(ActionEvent event) {
      this.monitor.runAction((short)1);
   }
}
