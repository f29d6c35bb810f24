package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionC on the frame given at construction.
 */
final class MonitorActionC implements ActionListener {
   private final MainWindow monitor;

   MonitorActionC(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionC();
   }
}
