/*
 * Handles the add button of a sensor table panel: once some UPS entry reports a sensor, it picks
 * the first free sensor slot, opens the edit dialog on it and rebuilds the panel's table.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class AddRowListener implements ActionListener
{
    private final SensorTablePanel panel;

    AddRowListener(SensorTablePanel panel)
    {
        this.panel = panel;
    }

    /**
     * Before an event can be added, at least one of the 16 UPS must have a sensor.
     */
    public final void actionPerformed(ActionEvent event)
    {
        boolean anyUnit = false;

        for (int index = 0; index < 16; ++index)
        {
            if (IniSettings.upsEntries[index].haveSensor > 0)
            {
                anyUnit = true;
            }
        }

        if (!anyUnit)
        {
            JOptionPane.showMessageDialog(this.panel, Language.getString(375), "", JOptionPane.ERROR_MESSAGE);
        }
        else
        {
            // A slot is free when its name is empty, and the loop takes the first one, e.g. slot 3
            // when slots 0 to 2 are named; freeSlot stays -1 only if all 32 are named.
            int freeSlot = -1;

            for (int slot = 0; slot < 32; ++slot)
            {
                if (IniSettings.sensorEntries[slot].name.length() == 0)
                {
                    freeSlot = slot;
                    break;
                }
            }

            if (freeSlot < 0)
            {
                JOptionPane.showMessageDialog(this.panel, Language.getString(281), "", JOptionPane.ERROR_MESSAGE);
                return;
            }

            new SensorEditDialog(Upsetup.mainFrame, freeSlot).show();
            // Runs after show() returns and reads sensorEntries anew, so the table reflects what
            // the dialog left in the slot.
            this.panel.refreshTable();
        }
    }
}
