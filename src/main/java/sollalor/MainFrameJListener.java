package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a menu or button action to the frame's handleJ; holds no state of its own.
 */
final class MainFrameJListener implements ActionListener {
   private final MainWindow frame;

   MainFrameJListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.handleJ();
   }
}
