/*
 * Handles the delete button: after the same selection check as editing and a yes/no confirmation,
 * it drops the selected slot from the 32-entry sensorEntries array by moving every later entry up
 * one place, blanks the last name and rebuilds the table.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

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
        if ((selectedRow = this.panel.getTable().getSelectedRow()) == 0 && IniSettings.sensorEntries[selectedRow].name.length() == 0)
        {
            selectedRow = -1;
        }

        // As in editing, -1 from getSelectedRow or an empty row 0 both lead to the error message
        // below.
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
                // Fields are copied one by one into the existing entry objects, not moved as
                // objects, so any field missing from this list keeps its old value in that slot;
                // removing row 2, for instance, copies 3 into 2 and so on up to 31 into 30.
                IniSettings.sensorEntries[row].name = IniSettings.sensorEntries[row + 1].name;
                IniSettings.sensorEntries[row].sensorType = IniSettings.sensorEntries[row + 1].sensorType;
                IniSettings.sensorEntries[row].indexUps = IniSettings.sensorEntries[row + 1].indexUps;
                IniSettings.sensorEntries[row].indexSensor = IniSettings.sensorEntries[row + 1].indexSensor;
                IniSettings.sensorEntries[row].humThrUp = IniSettings.sensorEntries[row + 1].humThrUp;
                IniSettings.sensorEntries[row].humThrDown = IniSettings.sensorEntries[row + 1].humThrDown;
                IniSettings.sensorEntries[row].tempThrUp = IniSettings.sensorEntries[row + 1].tempThrUp;
                IniSettings.sensorEntries[row].tempThrDown = IniSettings.sensorEntries[row + 1].tempThrDown;
                IniSettings.sensorEntries[row].dgInputNormalOpen = IniSettings.sensorEntries[row + 1].dgInputNormalOpen;
                IniSettings.sensorEntries[row].dgOutputEnableUps = IniSettings.sensorEntries[row + 1].dgOutputEnableUps;
                IniSettings.sensorEntries[row].dgOutputUps = IniSettings.sensorEntries[row + 1].dgOutputUps;
                IniSettings.sensorEntries[row].dgOutputEnableSensor = IniSettings.sensorEntries[row + 1].dgOutputEnableSensor;
                IniSettings.sensorEntries[row].dgOutputSensor = IniSettings.sensorEntries[row + 1].dgOutputSensor;
            }

            // After the shift slots 30 and 31 hold the same data; an empty name is what
            // AddRowListener treats as a free slot, so clearing the name alone frees slot 31.
            IniSettings.sensorEntries[31].name = "";
            this.panel.refreshTable();
        }
        else
        {
            // The same message the edit button shows when there is no usable selection.
            JOptionPane.showMessageDialog(this.panel, Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
        }
    }
}
