/*
 * Adds an event slot to the entry selected in the detail table of an event-group dialog. It takes
 * the first of the entry's six slots whose type is 0, and if none is free it shows an error and
 * stops. Options from index 22 on are written into the slot directly, while lower ones open a
 * modal options dialog that edits the entry. Either way the event table then gets a new model
 * built from that entry, and the add button is turned off.
 */
package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.EventGroupDialog;
import sollalor.ui2.OptionsDialog;
import sollalor.ui2.GroupTreeNode;

final class AddRowListener implements ActionListener {

    private final EventGroupDialog groupDialog;
    /**
     * Its index picks the IniSettings.groupEntries element whose redundancy level becomes the
     * priority of a directly stored slot.
     */
    private final GroupTreeNode groupNode;

    AddRowListener(EventGroupDialog dialog, GroupTreeNode node) {
        groupDialog = dialog;
        groupNode = node;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = -1;
        // The scan stops at the first free slot, so slots fill from the front: types 4, 7, 0, 0,
        // 0, 0 give index 2, and six non-zero types leave index at -1.
        for (int x = 0; x < 6; x++)
            if (groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()].types[x] == 0) {
                index = x;
                break;
            }
        if (index < 0) {
            JOptionPane.showMessageDialog(groupDialog, 
                Language.getString(269), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Types from index 22 on are stored directly, the others are edited in a dialog
        if (EventGroupDialog.getOptionList(groupDialog).getSelectedIndex() >= 22) {
            // The stored type is the list index plus 9, so index 22 stores 31, in the same slot
            // that gets the priority below.
            groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()].types[index] = 
                (EventGroupDialog.getOptionList(groupDialog).getSelectedIndex()) + 9;
            groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()].priorities[index] = 
                IniSettings.groupEntries[groupNode.index].redundancyLevel;
        }
        else {
            OptionsDialog optionsDialog = new OptionsDialog(Upsetup.mainFrame, 
                                      groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()], 
                                      index, EventGroupDialog.getOptionList(groupDialog).getSelectedIndex());
            Dimension size = optionsDialog.getPreferredSize();
            Dimension frameSize = Upsetup.mainFrame.getSize();
            Point frameLocation = Upsetup.mainFrame.getLocation();
            int x = frameLocation.x + (frameSize.width - size.width) / 2;
            int y = frameLocation.y + (frameSize.height - size.height) / 2;
            optionsDialog.setLocation(x, y);
            // Because the dialog is modal, show() blocks until it closes, so the model rebuilt
            // below already sees its edits.
            optionsDialog.setModal(true);
            optionsDialog.show();
        }
        EventGroupDialog.getEventTable(groupDialog).setModel(
            new sollalor.ui2.RowTableModel(
                groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()]));
        // The add button is disabled after every addition, whether or not the row dialog changed anything.
        EventGroupDialog.getAddEventButton(groupDialog).setEnabled(false);
    }
}
