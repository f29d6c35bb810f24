package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's handleE; holds no state of its own.
 */
final class MainFrameEListener implements ActionListener {
   private final MainWindow frame;

   MainFrameEListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.handleE();
   }
}
