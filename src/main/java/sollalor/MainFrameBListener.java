package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's handleB; holds no state of its own.
 */
final class MainFrameBListener implements ActionListener {
   private final MainWindow frame;

   MainFrameBListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.handleB();
   }
}
