/*
 * Closes the parallel groups dialog without checks or saving; values the spinner listeners already
 * wrote into IniSettings remain.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GroupsCancelListener implements ActionListener {

   private final ParallelGroupsDialog owner;

   GroupsCancelListener(ParallelGroupsDialog parent) {
      this.owner = parent;
   }

   public final void actionPerformed(ActionEvent e) {
      owner.dispose();
   }

}
