package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionE on the frame given at construction.
 */
final class MonitorActionE implements ActionListener {
   private final MainWindow monitor;

   MonitorActionE(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionE();
   }
}
