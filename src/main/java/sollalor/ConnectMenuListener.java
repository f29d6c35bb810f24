package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the frame's showConnectDialog; holds no state of its own.
 */
final class ConnectMenuListener implements ActionListener {
   /**
    * The window whose connect dialog is opened; fixed at construction.
    */
   private final MainWindow frame;

   ConnectMenuListener(MainWindow frame) {
      this.frame = frame;
   }

   public final void actionPerformed(ActionEvent event) {
      this.frame.showConnectDialog();
   }
}
