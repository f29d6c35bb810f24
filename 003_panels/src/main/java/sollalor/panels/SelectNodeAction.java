package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.tree.DefaultTreeModel;

import sollalor.Catalog;
import sollalor.MainWindow;

final class SelectNodeAction implements ActionListener {
    private final TreePanel owner;
    private final JFrame frame;

    SelectNodeAction(TreePanel owner, JFrame frame) {
        this.owner = owner;
        this.frame = frame;
    }

    public final void actionPerformed(ActionEvent event) {
        // Assumes a node is selected and it is a ConfigNode.
        ConfigNode node = (ConfigNode) TreePanel.getTree(this.owner).getLastSelectedPathComponent();
        int idx = node.typeIndex;
        NodeEditDialog dlg = new NodeEditDialog(this.frame, node, Catalog.nodeTypes[idx].schema);
        Dimension softwareScreenSize = dlg.getPreferredSize();
        Dimension physicalScreenSize = MainWindow.frame.getSize();
        Point location = MainWindow.frame.getLocation();
        // Centers the dialog over the main window, not the screen: a 800-wide window at x=100 with
        // a 400-wide dialog gives x=300.
        dlg.setLocation(
                (physicalScreenSize.width - softwareScreenSize.width) / 2 + location.x,
                (physicalScreenSize.height - softwareScreenSize.height) / 2 + location.y);
        dlg.setModal(true);
        // The dialog is modal, so show() blocks until it closes; the tree reset below therefore
        // runs only after editing ends.
        dlg.show();
        // Reset the tree to an empty root and reload it after editing
        TreePanel.getTree(this.owner).setModel(new DefaultTreeModel(new ConfigNode("root", 0, 0)));
        TreePanel.rebuildTree(this.owner);
    }
}
