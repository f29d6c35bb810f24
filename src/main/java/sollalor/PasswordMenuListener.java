package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's changePassword; holds no state of its own.
 */
final class PasswordMenuListener implements ActionListener {
   private final MainWindow frame;

   PasswordMenuListener(MainWindow frame) {
      this.frame = frame;
   }

   /**
    * The event is not inspected; every menu action calls changePassword once.
    */
   public final void actionPerformed(ActionEvent event) {
      this.frame.changePassword();
   }
}
