package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionH on the frame given at construction.
 */
final class MonitorActionH implements ActionListener {
   private final MainWindow monitor;

   MonitorActionH(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionH();
   }
}
