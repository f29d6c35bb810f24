package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs frame action code 1 on the frame given at construction.
 */
final class MonitorActionOne implements ActionListener {
   private final MainWindow monitor;

   MonitorActionOne(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).runAction((short)1);
   }
}
