package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionI on the frame given at construction.
 */
final class MonitorActionI implements ActionListener {
   private final MainWindow monitor;

   MonitorActionI(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionI();
   }
}
