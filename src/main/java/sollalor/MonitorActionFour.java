package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs frame action code 4 on the frame given at construction.
 */
final class MonitorActionFour implements ActionListener {
   private final MainWindow monitor;

   MonitorActionFour(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).runAction((short)4);
   }
}
