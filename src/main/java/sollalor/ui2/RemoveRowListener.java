package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Deletes the selected event after the user confirms. Later entries move up to fill the gap.
 */
final class RemoveRowListener implements ActionListener
{
    private final SensorTablePanel panel;

    RemoveRowListener(SensorTablePanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int selectedRow;
        // An empty first entry means the list has no rows to select.
        if ((selectedRow = this.panel.getTable().getSelectedRow()) == 0 && IniSettings.sensorEntries[selectedRow].hostAddress.length() == 0)
        {
            selectedRow = -1;
        }

        if (selectedRow >= 0)
        {
            // Only Yes removes the sensor; No or closing the box keeps it.
            if (JOptionPane.showConfirmDialog(this.panel, Language.getString(247), "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            {
                return;
            }

            // Shift the following entries up over the removed one.
            for (int row = selectedRow; row < 31; ++row)
            {
                IniSettings.sensorEntries[row].hostAddress = IniSettings.sensorEntries[row + 1].hostAddress;
                IniSettings.sensorEntries[row].port = IniSettings.sensorEntries[row + 1].port;
                IniSettings.sensorEntries[row].pollInterval = IniSettings.sensorEntries[row + 1].pollInterval;
                IniSettings.sensorEntries[row].timeout = IniSettings.sensorEntries[row + 1].timeout;
                IniSettings.sensorEntries[row].retries = IniSettings.sensorEntries[row + 1].retries;
                IniSettings.sensorEntries[row].protocol = IniSettings.sensorEntries[row + 1].protocol;
                IniSettings.sensorEntries[row].mode = IniSettings.sensorEntries[row + 1].mode;
                IniSettings.sensorEntries[row].flags = IniSettings.sensorEntries[row + 1].flags;
                IniSettings.sensorEntries[row].unitId = IniSettings.sensorEntries[row + 1].unitId;
                IniSettings.sensorEntries[row].status = IniSettings.sensorEntries[row + 1].status;
                IniSettings.sensorEntries[row].ident = IniSettings.sensorEntries[row + 1].ident;
                IniSettings.sensorEntries[row].maxRetries = IniSettings.sensorEntries[row + 1].maxRetries;
                IniSettings.sensorEntries[row].lastError = IniSettings.sensorEntries[row + 1].lastError;
            }

            // Only the name is cleared, because an empty name marks a slot as free.
            IniSettings.sensorEntries[31].hostAddress = "";
            this.panel.refreshTable();
        }
        else
        {
            JOptionPane.showMessageDialog(this.panel, Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
        }
    }
}
