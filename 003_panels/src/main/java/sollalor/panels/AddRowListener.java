package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Catalog;
import sollalor.MainWindow;
import sollalor.Language;

/**
 * Adds a type to the first free slot of the row selected in the node edit dialog, directly or
 * through a row dialog.
 */
final class AddRowListener implements ActionListener {

    private final NodeEditDialog neDialog;
    private final ConfigNode ie;

    AddRowListener(NodeEditDialog ned, ConfigNode ne) {
        neDialog = ned;
        ie = ne;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = -1;
        // A row holds six type slots; a type of 0 marks a slot as free.
        for (int x = 0; x < 6; x++)
            if (neDialog.node.rows[NodeEditDialog.getRowTable(neDialog).getSelectedRow()].types[x] == 0) {
                index = x;
                break;
            }
        // With all six slots used, an error is shown and the row is left unchanged.
        if (index < 0) {
            JOptionPane.showMessageDialog(neDialog, 
                Language.getString(269), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Types from index 22 on are stored directly, the others are edited in a dialog
        if (NodeEditDialog.getTypeBox(neDialog).getSelectedIndex() >= 22) {
            neDialog.node.rows[NodeEditDialog.getRowTable(neDialog).getSelectedRow()].types[index] = 
                (NodeEditDialog.getTypeBox(neDialog).getSelectedIndex()) + 1;
            neDialog.node.rows[NodeEditDialog.getRowTable(neDialog).getSelectedRow()].values[index] = 
                Catalog.types[ie.index].id;
        }
        else {
            RowDialog rDialog = new RowDialog(MainWindow.frame, 
                                      neDialog.node.rows[NodeEditDialog.getRowTable(neDialog).getSelectedRow()], 
                                      index, NodeEditDialog.getTypeBox(neDialog).getSelectedIndex());
            Dimension size = rDialog.getPreferredSize();
            Dimension frameSize = MainWindow.frame.getSize();
            Point frameLocation = MainWindow.frame.getLocation();
            int x = frameLocation.x + (frameSize.width - size.width) / 2;
            int y = frameLocation.y + (frameSize.height - size.height) / 2;
            rDialog.setLocation(x, y);
            rDialog.setModal(true);
            rDialog.show();
        }
        // A new details model is built so the table shows the row as changed by either branch.
        NodeEditDialog.getDetailTable(neDialog).setModel(
            new RowDetailsModel(
                neDialog.node.rows[NodeEditDialog.getRowTable(neDialog).getSelectedRow()]));
        // Save is disabled after every addition, whether or not the row dialog changed anything.
        NodeEditDialog.getSaveButton(neDialog).setEnabled(false);
    }
}
