package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Calls the static actionF; the stored frame is not used.
 */
final class MonitorActionF implements ActionListener {
   private final MainWindow monitor;

   MonitorActionF(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.actionF();
   }
}
