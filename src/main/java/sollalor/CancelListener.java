package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the dialog without connecting or changing any state.
 */
final class CancelListener implements ActionListener {
   private UdpPasswordDialog dialog;

   CancelListener(UdpPasswordDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
