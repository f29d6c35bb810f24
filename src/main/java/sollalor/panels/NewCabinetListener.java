/*
 * Handles the add-cabinet action of the settings panel. If one of the 16 UPS entries still has an
 * empty name, it opens a modal cabinet dialog centred on the main frame, then rebuilds the panel's
 * table and groups-button state; otherwise it shows an error.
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
import sollalor.ui2.CabinetDialog;
import sollalor.ui2.UpsTableModel;

final class NewCabinetListener implements ActionListener {

    private final SettingsPanel owner;

    NewCabinetListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = -1;
        // The found index only decides whether a free slot exists; the dialog is given the table's
        // current row count instead.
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
        CabinetDialog addDialog = new CabinetDialog(Upsetup.mainFrame, 
                                      Language.getString(396), SettingsPanel.getTable(owner).getRowCount());
        Dimension size = addDialog.getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point frameLocation = Upsetup.mainFrame.getLocation();
        int x = frameLocation.x + (frameSize.width - size.width) / 2;
        int y = frameLocation.y + (frameSize.height - size.height) / 2;
        addDialog.setLocation(x, y);
        addDialog.setModal(true);
        addDialog.show();
        // show() on the modal dialog returns only once the dialog is closed, so this new model
        // reflects any entry it added. The width cap must follow, because setModel rebuilds the
        // columns.
        SettingsPanel.getTable(owner).setModel(new UpsTableModel());
        SettingsPanel.getTable(owner).getColumnModel().getColumn(0).setMaxWidth(20);
        // The groups button is enabled again only with more than one row, the same rule the panel uses at start.
        SettingsPanel.getGroupsButton(owner).setEnabled(SettingsPanel.getTable(owner).getRowCount() > 1);
    }
}
