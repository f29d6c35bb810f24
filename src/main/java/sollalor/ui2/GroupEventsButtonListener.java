/*
 * Opens the event settings of the group selected in the parallel groups tree. A modal
 * EventGroupDialog gets the given frame, the node and that group's events array. After it closes,
 * the tree is given a fresh model and rebuilt through refreshTreeOf.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.IniSettings;
import sollalor.Upsetup;

final class GroupEventsButtonListener implements ActionListener {

   private final ParallelGroupsDialog owner;

   private final javax.swing.JFrame frame;

   GroupEventsButtonListener(ParallelGroupsDialog parent,javax.swing.JFrame aFrame) {
      this.owner = parent;
      this.frame = aFrame;
   }

   public final void actionPerformed(ActionEvent e) {
      // A GroupTreeNode has to be selected; with none, the index access below throws.
      GroupTreeNode selected = (GroupTreeNode)ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent();
      EventGroupDialog jDialog = new EventGroupDialog(frame,selected,IniSettings.groupEntries[selected.index].events);
      Dimension jDialogPreferredDimension = jDialog.getPreferredSize();
      Dimension jFrameDimension = Upsetup.mainFrame.getSize();
      Point jFrameLocation = Upsetup.mainFrame.getLocation();
      jDialog.setLocation((jFrameDimension.width-jDialogPreferredDimension.width)/2+jFrameLocation.x,(jFrameDimension.height-jDialogPreferredDimension.height)/2+jFrameLocation.y);
      jDialog.setModal(true);
      jDialog.show();
      // The new model holds only a root node; refreshTreeOf fills the tree again from it.
      ParallelGroupsDialog.getSettingsTree(owner).setModel(new javax.swing.tree.DefaultTreeModel(new GroupTreeNode("root",0,0)));
      ParallelGroupsDialog.refreshTreeOf(owner);
   }

}
