/*
 * Opens an editor for the events of the group selected in the owner dialog's tree, centred over
 * the main frame, and then rebuilds that tree so that the edits show.
 */
package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.tree.DefaultTreeModel;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.ui2.ParallelGroupsDialog;
import sollalor.ui2.EventGroupDialog;
import sollalor.ui2.GroupTreeNode;

final class SelectNodeAction implements ActionListener {
    private final ParallelGroupsDialog owner;
    private final JFrame frame;

    SelectNodeAction(ParallelGroupsDialog owner, JFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        // Assumes a node is selected and it is a GroupTreeNode.
        GroupTreeNode node = (GroupTreeNode) ParallelGroupsDialog.getSettingsTree(this.owner).getLastSelectedPathComponent();
        // The node's index selects its entry in the shared IniSettings.groupEntries array, and an
        // index outside that array throws.
        EventGroupDialog groupDialog = new EventGroupDialog(this.frame, node, IniSettings.groupEntries[node.index].events);
        Dimension dialogSize = groupDialog.getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point location = Upsetup.mainFrame.getLocation();
        // Centres the dialog on the main frame. For example, a frame 800 wide at x=100 and a
        // dialog 200 wide give x = (800-200)/2+100 = 400.
        groupDialog.setLocation(
                (frameSize.width - dialogSize.width) / 2 + location.x,
                (frameSize.height - dialogSize.height) / 2 + location.y);
        groupDialog.setModal(true);
        // Because the dialog is modal, show blocks until it closes, so the tree reload below runs
        // only after editing.
        groupDialog.show();
        // Reset the tree to an empty root and reload it after editing
        ParallelGroupsDialog.getSettingsTree(this.owner).setModel(new DefaultTreeModel(new GroupTreeNode("root", 0, 0)));
        ParallelGroupsDialog.refreshTreeOf(this.owner);
    }
}
