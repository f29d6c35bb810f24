package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/**
 * Despite the name, this opens help; the parent is not kept.
 */
final class ReloadListener implements ActionListener {

   ReloadListener(EditorPanel parent) {
   }

   public final void actionPerformed(ActionEvent e) {
      MainWindow.openHelp();
   }

}
