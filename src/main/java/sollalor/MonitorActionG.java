package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionG on the frame given at construction.
 */
final class MonitorActionG implements ActionListener {
   private final MainWindow monitor;

   MonitorActionG(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionG();
   }
}
