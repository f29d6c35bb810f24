package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs frame action code 11 on the frame given at construction.
 */
final class MonitorActionEleven implements ActionListener {
   private final MainWindow monitor;

   MonitorActionEleven(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).runAction((short)11);
   }
}
