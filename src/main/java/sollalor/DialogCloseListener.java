package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Despite its name, this does not close the dialog; it starts the dialog's check.
 */
final class DialogCloseListener implements ActionListener {
   private UdpPasswordDialog dialog;

   DialogCloseListener(UdpPasswordDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      UdpPasswordDialog source;
      (source = this.dialog).startCheck();
   }
}
