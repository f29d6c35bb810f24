package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards a menu or button action to the frame's showAbout; holds no state of its own.
 */
final class AboutMenuListener implements ActionListener {
   private final MainWindow frame;

   AboutMenuListener(MainWindow frame) {
      this.frame = frame;
   }

   /**
    * Calls showAbout for every action. The event's source and command are ignored.
    */
   public final void actionPerformed(ActionEvent event) {
      this.frame.showAbout();
   }
}
