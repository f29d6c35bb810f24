/*
 * Checks the first 16 UPS slots for any with haveSensor above zero, and shows text 375 when none
 * has one. It then takes the first of the 32 sensor slots with an empty name, and shows text 281
 * when all are used. Otherwise it opens SensorEditDialog on that slot and rebuilds the owner's
 * table afterwards.
 */
package sollalor.panels;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.IniSettings;
import sollalor.Upsetup;
import sollalor.Language;
import sollalor.ui2.SensorEditDialog;

/**
 * Opens the sensor dialog on the first free of the 32 slots, once a UPS has a sensor, as
 * AddRowListener does for the sensors and run tabs.
 */
final class AddSensorListener implements ActionListener {

    private final EntryPanel owner;

    AddSensorListener(EntryPanel owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        boolean anyUnit = false;
        for (int x = 0; x < 16; x++)
            if (IniSettings.upsEntries[x].haveSensor > 0)
                anyUnit = true;
        if (!anyUnit) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(375), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // index stays -1 only when all 32 sensor names are non-empty.
        int index = -1;
        for (int x = 0; x < 32; x++)
            if (IniSettings.sensorEntries[x].name.length() == 0) {
                index = x;
                break;
            }
        if (index < 0) {
            JOptionPane.showMessageDialog(owner, 
                Language.getString(281), "", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // SensorEditDialog is built modal, so show() blocks here and the table is rebuilt only
        // after the user closes it.
        new SensorEditDialog(Upsetup.mainFrame, index).show();
        EntryPanel.resetTableModel(owner);
    }
}
