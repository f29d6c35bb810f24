package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the static MainWindow.handleK; the frame passed in is not kept.
 */
final class MainFrameKListener implements ActionListener {
   MainFrameKListener(MainWindow mainFrame) {
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.handleK();
   }
}
