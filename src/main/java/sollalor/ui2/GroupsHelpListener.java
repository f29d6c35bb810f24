package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/**
 * Opens help; the parent is not kept.
 */
final class GroupsHelpListener implements ActionListener {

   GroupsHelpListener(ParallelGroupsDialog parent) {
   }

   public final void actionPerformed(ActionEvent e) {
      // Opens the same help as the other help buttons. No group context is passed.
      MainWindow.openHelp();
   }

}
