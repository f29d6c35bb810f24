package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's browse; holds no state of its own.
 */
final class BrowseMenuListener implements ActionListener {
   private final MainWindow frame;

   BrowseMenuListener(MainWindow frame) {
      this.frame = frame;
   }

   /**
    * Calls browse for every action. The event's source and command are ignored.
    */
   public final void actionPerformed(ActionEvent event) {
      this.frame.browse();
   }
}
