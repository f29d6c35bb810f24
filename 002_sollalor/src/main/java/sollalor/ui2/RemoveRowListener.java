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
    private final EventListPanel panel;

    RemoveRowListener(EventListPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        int selectedRow;
        // An empty first entry means the list has no rows to select.
        if ((selectedRow = EventListPanel.getTable(this.panel).getSelectedRow()) == 0 && IniSettings.events[selectedRow].name.length() == 0)
        {
            selectedRow = -1;
        }

        if (selectedRow >= 0)
        {
            // With YES_NO_OPTION, a return value of 1 means the user chose No.
            if (JOptionPane.showConfirmDialog(this.panel, Language.getString(247), "", 0) == 1)
            {
                return;
            }

            // Shift the following entries up over the removed one.
            for (int row = selectedRow; row < 31; ++row)
            {
                IniSettings.events[row].name = IniSettings.events[row + 1].name;
                IniSettings.events[row].type = IniSettings.events[row + 1].type;
                IniSettings.events[row].unit = IniSettings.events[row + 1].unit;
                IniSettings.events[row].delay = IniSettings.events[row + 1].delay;
                IniSettings.events[row].action = IniSettings.events[row + 1].action;
                IniSettings.events[row].command = IniSettings.events[row + 1].command;
                IniSettings.events[row].parameters = IniSettings.events[row + 1].parameters;
                IniSettings.events[row].message = IniSettings.events[row + 1].message;
                IniSettings.events[row].recipient = IniSettings.events[row + 1].recipient;
                IniSettings.events[row].repeat = IniSettings.events[row + 1].repeat;
                IniSettings.events[row].interval = IniSettings.events[row + 1].interval;
                IniSettings.events[row].enabled = IniSettings.events[row + 1].enabled;
                IniSettings.events[row].option = IniSettings.events[row + 1].option;
            }

            // Only the name is cleared, because an empty name marks a slot as free.
            IniSettings.events[31].name = "";
            EventListPanel.refreshTable(this.panel);
        }
        else
        {
            JOptionPane.showMessageDialog(this.panel, Language.getString(243), "", 0);
        }
    }
}
