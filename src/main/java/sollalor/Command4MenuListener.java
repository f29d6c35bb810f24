package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs command 4 on the frame given at construction.
 */
final class Command4MenuListener implements ActionListener {
   private final MainWindow monitor;

   Command4MenuListener(MainWindow monitor) {
      this.monitor = monitor;
   }

   /**
    * Always passes the fixed code 4 to runAction. The event is ignored.
    */
   public final void actionPerformed(ActionEvent event) {
      this.monitor.runAction((short)4);
   }
}
