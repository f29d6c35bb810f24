package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionB on the frame given at construction.
 */
final class MonitorActionB implements ActionListener {
   private final MainWindow monitor;

   MonitorActionB(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionB();
   }
}
