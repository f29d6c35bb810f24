package sollalor.panels;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import sollalor.Upsetup;
import sollalor.ui2.EventGroupDialog;
import sollalor.ui2.OptionsDialog;

/**
 * Opens the row dialog on a double click in the detail table; all other mouse events are ignored.
 */
final class RowMouseListener implements MouseListener {

    private final EventGroupDialog neDialog;

    RowMouseListener(EventGroupDialog dialog) {
        neDialog = dialog;
    }

    public final void mouseClicked(MouseEvent mEvent) {
        // Only exactly two clicks count; a triple click reports a count of 3 and does nothing.
        if (mEvent.getClickCount() == 2) {
            // The detail table selection gives the slot index passed to the row dialog, with type
            // 0.
            int index = EventGroupDialog.getEventTable(neDialog).getSelectedRow();
            OptionsDialog rDialog = new OptionsDialog(Upsetup.mainFrame, 
                                      neDialog.settings.entries[EventGroupDialog.getDetailTable(neDialog).getSelectedRow()], 
                                          index, 0);
            Dimension size = rDialog.getPreferredSize();
            Dimension frameSize = Upsetup.mainFrame.getSize();
            Point frameLocation = Upsetup.mainFrame.getLocation();
            int x = frameLocation.x + (frameSize.width - size.width) / 2;
            int y = frameLocation.y + (frameSize.height - size.height) / 2;
            rDialog.setLocation(x, y);
            rDialog.setModal(true);
            rDialog.show();
            // The modal dialog has closed here, so the details table is rebuilt from the row it
            // may have edited.
            EventGroupDialog.getEventTable(neDialog).setModel(
                new sollalor.ui2.RowTableModel(
                    neDialog.settings.entries[EventGroupDialog.getDetailTable(neDialog).getSelectedRow()]));
            EventGroupDialog.getMoveLeftButton(neDialog).setEnabled(false);
        }
    }

    public final void mousePressed(MouseEvent mEvent) {
    }

    public final void mouseReleased(MouseEvent mEvent) {
    }

    public final void mouseEntered(MouseEvent mEvent) {
    }

    public final void mouseExited(MouseEvent mEvent) {
    }
}
