package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs frame action code 15 on the frame given at construction.
 */
final class MonitorActionFifteen implements ActionListener {
   private final MainWindow monitor;

   MonitorActionFifteen(MainWindow monitor) {
      this.monitor = monitor;
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow frame;
      (frame = this.monitor).runAction((short)15);
   }
}
