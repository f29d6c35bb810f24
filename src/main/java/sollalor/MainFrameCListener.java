package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's handleC; holds no state of its own.
 */
final class MainFrameCListener implements ActionListener {
   private final MainWindow frame;

   MainFrameCListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.handleC();
   }
}
