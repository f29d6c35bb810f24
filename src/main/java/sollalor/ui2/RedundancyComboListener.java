package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Stores the chosen type of the selected tree node, then resets the combo if the type has no row
 * in the value table.
 */
final class RedundancyComboListener implements ItemListener {

   private final ParallelGroupsDialog owner;

   RedundancyComboListener(ParallelGroupsDialog parent) {
      this.owner = parent;
   }

   /**
    * There is no state-change check, so both the deselect and select events of one change run
    * this.
    */
   public final void itemStateChanged(ItemEvent e) {
      // Throws if no GroupTreeNode node is selected.
      int group=((GroupTreeNode)ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // The level is saved before the range check, so a rejected level still stays in the group
      // until the reset to 0 fires this listener again.
      IniSettings.groupEntries[group].redundancyLevel = (byte)ParallelGroupsDialog.getRedundancyCombo(owner).getSelectedIndex();
      // A disabled combo (a group of one UPS or none) is set by the tree selection, not chosen.
      if(ParallelGroupsDialog.getRedundancyCombo(owner).isEnabled() && ParallelGroupsDialog.getRedundancyCombo(owner).getSelectedIndex()>=ParallelGroupsDialog.getMemberTable(owner).getModel().getRowCount()) {
         // Levels must be below the member row count: with 3 members, levels 0 to 2 pass and 3 is
         // rejected.
         JOptionPane.showMessageDialog(owner,Language.getString(333),Language.getString(0),JOptionPane.ERROR_MESSAGE);
         // This fires the listener again, which then stores level 0.
         ParallelGroupsDialog.getRedundancyCombo(owner).setSelectedIndex(0);
      }

   }

}
