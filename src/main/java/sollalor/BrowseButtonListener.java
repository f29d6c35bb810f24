package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The connect dialog's browse button: starts the dialog's browse.
 */
final class BrowseButtonListener implements ActionListener {
   private ConnectDialog dialog;

   BrowseButtonListener(ConnectDialog dialog) {
      this.dialog = dialog;
   }

   /**
    * The event is ignored. Every click calls startBrowse on the dialog given at construction.
    */
   public final void actionPerformed(ActionEvent event) {
      ConnectDialog source;
      (source = this.dialog).startBrowse();
   }
}
