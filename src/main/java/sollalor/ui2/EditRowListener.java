/*
 * Handles the edit button: it opens the edit dialog on the selected row's sensor slot and rebuilds
 * the table, or shows an error when nothing usable is selected.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class EditRowListener implements ActionListener
{
    private final SensorTablePanel panel;

    EditRowListener(SensorTablePanel panel)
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

        // JTable gives -1 when no row is selected, so that case also reaches the error; otherwise
        // the row index is used directly as the sensorEntries slot.
        if (selectedRow >= 0)
        {
            new SensorEditDialog(Upsetup.mainFrame, selectedRow).show();
            this.panel.refreshTable();
        }
        else
        {
            JOptionPane.showMessageDialog(this.panel, Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
        }
    }
}
