package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the connect dialog only disposes it; it sets no result or auth state.
 */
final class ConnectWindowAdapter extends WindowAdapter {
   /**
    * The dialog disposed when its own window close button is used.
    */
   private ConnectDialog window;

   ConnectWindowAdapter(ConnectDialog window) {
      this.window = window;
   }

   public final void windowClosing(WindowEvent event) {
      this.window.dispose();
   }
}
