package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards an action to the static MainWindow.openHelp; the frame passed in is not kept.
 */
final class HelpMenuListener implements ActionListener {
   /**
    * The frame is ignored because openHelp is static and needs no instance.
    */
   HelpMenuListener(MainWindow mainFrame) {
   }

   public final void actionPerformed(ActionEvent event) {
      MainWindow.openHelp();
   }
}
