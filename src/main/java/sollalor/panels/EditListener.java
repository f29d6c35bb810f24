package sollalor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.SensorEditDialog;

/**
 * Opens the sensor dialog for the selected entry, as EditRowListener does for the sensors and
 * run tabs.
 */
final class EditListener implements ActionListener {

    private final EntryPanel owner;

    EditListener(EntryPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        // The selected row is taken as the slot index in sensorEntries; -1 means nothing is
        // selected.
        int index = EntryPanel.getTable(owner).getSelectedRow();
        // Row 0 with an empty name is no entry.
        if ((index == 0) && (IniSettings.sensorEntries[index].name.length() == 0))
            index = -1;
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        new SensorEditDialog(Upsetup.mainFrame, index).show();
        // A new model is set so any change from the dialog appears in the table.
        EntryPanel.resetTableModel(owner);
    }
}
