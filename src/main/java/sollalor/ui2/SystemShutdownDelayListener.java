/*
 * Writes the system shutdown spinner's value into IniSettings.groupEntries at the index held by
 * the selected tree node.
 */
package sollalor.ui2;

import javax.swing.event.ChangeEvent;

import sollalor.IniSettings;

/**
 * Copies the system shutdown delay spinner into the selected group on each change.
 */
final class SystemShutdownDelayListener implements javax.swing.event.ChangeListener {

   private final ParallelGroupsDialog owner;

   SystemShutdownDelayListener(ParallelGroupsDialog parent) {
      this.owner = parent;
   }

   public final void stateChanged(ChangeEvent e) {
      try {
         int group=((GroupTreeNode)ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;
         IniSettings.groupEntries[group].systemShutdownDelay=(Integer)ParallelGroupsDialog.getSystemShutdownSpinner(owner).getValue();
      } catch (Exception noSelection) {
         System.out.print("!");
      }

   }

}
