/*
 * Searches the 16 UPS slots for the first empty name and shows text 244 when none is free.
 * Otherwise it opens UpsEditDialog, centred over the main frame and modal. After the dialog
 * closes, it rebuilds the table model, caps column 0 at 20 pixels, and enables the groups button
 * when the table has more than one row.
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
import sollalor.ui2.UpsTableModel;
import sollalor.ui2.UpsEditDialog;

/**
 * Opens the UPS dialog for a new entry when one of the 16 slots is free, then reloads the table,
 * as AddUpsListener does for the setup panel.
 */
final class NewUpsListener implements ActionListener {

    private final SettingsPanel owner;

    NewUpsListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = -1;
        for (int x = 0; x < 16; x++)
            if (IniSettings.upsEntries[x].name.length() == 0) {
                index = x;
                break;
            }
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(244), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        UpsEditDialog editDialog = new UpsEditDialog(Upsetup.mainFrame, 
                                      Language.getString(127), SettingsPanel.getTable(owner).getRowCount());
        Dimension size = editDialog.getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point frameLocation = Upsetup.mainFrame.getLocation();
        // Centres the dialog on the frame. For example, an 800-wide frame at x 100 and a 400-wide
        // dialog give x = 100 + (800 - 400) / 2 = 300. A dialog wider than the frame gets a
        // position left of the frame's edge.
        int x = frameLocation.x + (frameSize.width - size.width) / 2;
        int y = frameLocation.y + (frameSize.height - size.height) / 2;
        editDialog.setLocation(x, y);
        // The dialog is made modal before show(), so the table reload below waits until it closes.
        editDialog.setModal(true);
        editDialog.show();
        SettingsPanel.getTable(owner).setModel(new UpsTableModel());
        // Setting a new model rebuilds the table's columns, so the 20-pixel cap on column 0 has to
        // be applied again after every reload.
        SettingsPanel.getTable(owner).getColumnModel().getColumn(0).setMaxWidth(20);
        SettingsPanel.getGroupsButton(owner).setEnabled(SettingsPanel.getTable(owner).getRowCount() > 1);
    }
}
