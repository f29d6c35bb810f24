package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionD on the frame given at construction.
 */
final class MonitorActionD implements ActionListener {
   private final MainWindow monitor;

   MonitorActionD(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).actionD();
   }
}
