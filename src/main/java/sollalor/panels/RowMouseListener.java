/*
 * Reopens an existing event slot for editing on a double click in the event table. The clicked row
 * is passed as the slot index, with 0 where AddRowListener passes the option list index. After the
 * modal dialog closes, the event table gets a fresh model from the same detail entry and the add
 * button is disabled. The other mouse callbacks do nothing.
 */
package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import sollalor.Upsetup;
import sollalor.ui2.EventGroupDialog;
import sollalor.ui2.OptionsDialog;

final class RowMouseListener implements MouseListener {

    private final EventGroupDialog groupDialog;

    RowMouseListener(EventGroupDialog dialog) {
        groupDialog = dialog;
    }

    public final void mouseClicked(MouseEvent event) {
        // Only a count of exactly 2 acts, so single clicks and the third click of a triple click
        // are ignored.
        if (event.getClickCount() == 2) {
            int index = EventGroupDialog.getEventTable(groupDialog).getSelectedRow();
            OptionsDialog optionsDialog = new OptionsDialog(Upsetup.mainFrame, 
                                      groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()], 
                                          index, 0);
            Dimension size = optionsDialog.getPreferredSize();
            Dimension frameSize = Upsetup.mainFrame.getSize();
            Point frameLocation = Upsetup.mainFrame.getLocation();
            int x = frameLocation.x + (frameSize.width - size.width) / 2;
            int y = frameLocation.y + (frameSize.height - size.height) / 2;
            optionsDialog.setLocation(x, y);
            optionsDialog.setModal(true);
            optionsDialog.show();
            EventGroupDialog.getEventTable(groupDialog).setModel(
                new sollalor.ui2.RowTableModel(
                    groupDialog.settings.entries[EventGroupDialog.getDetailTable(groupDialog).getSelectedRow()]));
            EventGroupDialog.getAddEventButton(groupDialog).setEnabled(false);
        }
    }

    public final void mousePressed(MouseEvent event) {
    }

    public final void mouseReleased(MouseEvent event) {
    }

    public final void mouseEntered(MouseEvent event) {
    }

    public final void mouseExited(MouseEvent event) {
    }
}
