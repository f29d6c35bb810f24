package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the event to actionD on the frame given at construction.
 */
final class MonitorActionD implements ActionListener {
   private final MainFrame monitor;

   MonitorActionD(MainFrame monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainFrame frame;
      (frame = this.monitor).actionD();
   }
}
