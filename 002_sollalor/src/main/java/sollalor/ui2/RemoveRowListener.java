package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Messages;
import sollalor.Settings;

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
        if ((selectedRow = EventListPanel.getTable(this.panel).getSelectedRow()) == 0 && Settings.events[selectedRow].name.length() == 0)
        {
            selectedRow = -1;
        }

        if (selectedRow >= 0)
        {
            // With YES_NO_OPTION, a return value of 1 means the user chose No.
            if (JOptionPane.showConfirmDialog(this.panel, Messages.get(247), "", 0) == 1)
            {
                return;
            }

            // Shift the following entries up over the removed one.
            for (int row = selectedRow; row < 31; ++row)
            {
                Settings.events[row].name = Settings.events[row + 1].name;
                Settings.events[row].type = Settings.events[row + 1].type;
                Settings.events[row].unit = Settings.events[row + 1].unit;
                Settings.events[row].delay = Settings.events[row + 1].delay;
                Settings.events[row].action = Settings.events[row + 1].action;
                Settings.events[row].command = Settings.events[row + 1].command;
                Settings.events[row].parameters = Settings.events[row + 1].parameters;
                Settings.events[row].message = Settings.events[row + 1].message;
                Settings.events[row].recipient = Settings.events[row + 1].recipient;
                Settings.events[row].repeat = Settings.events[row + 1].repeat;
                Settings.events[row].interval = Settings.events[row + 1].interval;
                Settings.events[row].enabled = Settings.events[row + 1].enabled;
                Settings.events[row].option = Settings.events[row + 1].option;
            }

            // Only the name is cleared, because an empty name marks a slot as free.
            Settings.events[31].name = "";
            EventListPanel.refreshTable(this.panel);
        }
        else
        {
            JOptionPane.showMessageDialog(this.panel, Messages.get(243), "", 0);
        }
    }
}
