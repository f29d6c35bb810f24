package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's showDataLog; holds no state of its own.
 */
final class DataLogMenuListener implements ActionListener {
   private final MainWindow frame;

   /**
    * The frame is kept for the listener's whole life, and every action calls showDataLog on it.
    */
   DataLogMenuListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.showDataLog();
   }
}
