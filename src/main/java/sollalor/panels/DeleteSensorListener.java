/*
 * Reads the owner table's selected row as an index into sensorEntries and asks for confirmation.
 * It then closes the gap by copying each later slot one position down, frees the last slot, and
 * rebuilds the table. Text 243 is shown when no real entry is selected, and text 247 is the
 * confirmation question.
 */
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
        // getSelectedRow returns -1 when nothing is selected, which leads to the error message
        // below.
        int index = EntryPanel.getTable(owner).getSelectedRow();
        // Row 0 with an empty name is no entry.
        if ((index == 0) && (IniSettings.sensorEntries[index].name.length() == 0))
            index = -1;
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Any answer other than Yes, including closing the question box, returns with the entries
        // untouched.
        if (JOptionPane.showConfirmDialog(owner, 
                Language.getString(247), "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // Copies slot x+1 into slot x for x from index through 30. For example, deleting slot 5
        // moves slots 6..31 into 5..30. Only the fields listed here move; any other field of an
        // entry stays in its old slot.
        for (int x = index; x < 31; x++) {
            IniSettings.sensorEntries[x].name = IniSettings.sensorEntries[x + 1].name;
            IniSettings.sensorEntries[x].sensorType = IniSettings.sensorEntries[x + 1].sensorType;
            IniSettings.sensorEntries[x].indexUps = IniSettings.sensorEntries[x + 1].indexUps;
            IniSettings.sensorEntries[x].indexSensor = IniSettings.sensorEntries[x + 1].indexSensor;
            IniSettings.sensorEntries[x].humThrUp = IniSettings.sensorEntries[x + 1].humThrUp;
            IniSettings.sensorEntries[x].humThrDown = IniSettings.sensorEntries[x + 1].humThrDown;
            IniSettings.sensorEntries[x].tempThrUp = IniSettings.sensorEntries[x + 1].tempThrUp;
            IniSettings.sensorEntries[x].tempThrDown = IniSettings.sensorEntries[x + 1].tempThrDown;
            IniSettings.sensorEntries[x].dgInputNormalOpen = IniSettings.sensorEntries[x + 1].dgInputNormalOpen;
            IniSettings.sensorEntries[x].dgOutputEnableUps = IniSettings.sensorEntries[x + 1].dgOutputEnableUps;
            IniSettings.sensorEntries[x].dgOutputUps = IniSettings.sensorEntries[x + 1].dgOutputUps;
            IniSettings.sensorEntries[x].dgOutputEnableSensor = IniSettings.sensorEntries[x + 1].dgOutputEnableSensor;
            IniSettings.sensorEntries[x].dgOutputSensor = IniSettings.sensorEntries[x + 1].dgOutputSensor;
        }
        // An empty name marks the last slot as free.
        IniSettings.sensorEntries[31].name = "";
        // The table is rebuilt so its rows match the shifted array.
        EntryPanel.resetTableModel(owner);
    }
}
