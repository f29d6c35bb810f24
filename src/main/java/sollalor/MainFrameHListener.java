package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's handleH; holds no state of its own.
 */
final class MainFrameHListener implements ActionListener {
   private final MainWindow frame;

   MainFrameHListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.handleH();
   }
}
