/*
 * Closes the connect dialog it was built with when its action fires, and does nothing else.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConnectCancelListener implements ActionListener {
   private ConnectDialog dialog;

   ConnectCancelListener(ConnectDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.dispose();
   }
}
