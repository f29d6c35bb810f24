package sollalor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.CabinetDialog;
import sollalor.ui2.UpsTableModel;
import sollalor.ui2.UpsEditDialog;

/**
 * Opens the dialog that fits the selected entry, a cabinet or a UPS, then reloads the table, as
 * EditEntryListener does for the setup panel.
 */
final class EditUpsRowListener implements ActionListener {

    private final SettingsPanel owner;

    EditUpsRowListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // The row number is used as the index into upsEntries.
        int index = SettingsPanel.getTable(owner).getSelectedRow();
        // Row 0 with an empty name is no entry.
        if ((index == 0) && (IniSettings.upsEntries[index].name.length() == 0))
            index = -1;
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The sixth character of type picks the dialog: '3' opens the cabinet dialog and anything
        // else the UPS dialog. type must have at least six characters, or charAt throws.
        if (IniSettings.upsEntries[index].type.charAt(5) == '3') {
            CabinetDialog cabinetDialog = new CabinetDialog(Upsetup.mainFrame, Language.getString(396), index);
            cabinetDialog.setModal(true);
            cabinetDialog.show();
        }
        else {
            UpsEditDialog editDialog = new UpsEditDialog(Upsetup.mainFrame, Language.getString(127), index);
            editDialog.setModal(true);
            editDialog.show();
        }
        // Replacing the model rebuilds the columns, so the 20-pixel cap on column 0 is set again.
        SettingsPanel.getTable(owner).setModel(new UpsTableModel());
        SettingsPanel.getTable(owner).getColumnModel().getColumn(0).setMaxWidth(20);
    }
}
