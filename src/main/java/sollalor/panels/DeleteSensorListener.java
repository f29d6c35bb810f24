package sollalor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.IniSettings;
import sollalor.Language;

/**
 * Deletes the selected sensor after a confirmation, the later ones moving up, as
 * RemoveRowListener does for the sensors and run tabs.
 */
final class DeleteSensorListener implements ActionListener {

    private final EntryPanel owner;

    DeleteSensorListener(EntryPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        int index = EntryPanel.getTable(owner).getSelectedRow();
        // Row 0 with an empty name is no entry.
        if ((index == 0) && (IniSettings.sensorEntries[index].hostAddress.length() == 0))
            index = -1;
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        if (JOptionPane.showConfirmDialog(owner, 
                Language.getString(247), "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        for (int x = index; x < 31; x++) {
            IniSettings.sensorEntries[x].hostAddress = IniSettings.sensorEntries[x + 1].hostAddress;
            IniSettings.sensorEntries[x].port = IniSettings.sensorEntries[x + 1].port;
            IniSettings.sensorEntries[x].pollInterval = IniSettings.sensorEntries[x + 1].pollInterval;
            IniSettings.sensorEntries[x].timeout = IniSettings.sensorEntries[x + 1].timeout;
            IniSettings.sensorEntries[x].retries = IniSettings.sensorEntries[x + 1].retries;
            IniSettings.sensorEntries[x].protocol = IniSettings.sensorEntries[x + 1].protocol;
            IniSettings.sensorEntries[x].mode = IniSettings.sensorEntries[x + 1].mode;
            IniSettings.sensorEntries[x].flags = IniSettings.sensorEntries[x + 1].flags;
            IniSettings.sensorEntries[x].unitId = IniSettings.sensorEntries[x + 1].unitId;
            IniSettings.sensorEntries[x].status = IniSettings.sensorEntries[x + 1].status;
            IniSettings.sensorEntries[x].ident = IniSettings.sensorEntries[x + 1].ident;
            IniSettings.sensorEntries[x].maxRetries = IniSettings.sensorEntries[x + 1].maxRetries;
            IniSettings.sensorEntries[x].lastError = IniSettings.sensorEntries[x + 1].lastError;
        }
        // An empty name marks the last slot as free.
        IniSettings.sensorEntries[31].hostAddress = "";
        EntryPanel.resetTableModel(owner);
    }
}
