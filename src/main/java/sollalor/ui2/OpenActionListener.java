/*
 * Opens a chooser filtered by ProfileFileFilter; on approval it loads the chosen file into the
 * dialog and rebuilds the detail table.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class OpenActionListener implements ActionListener
{
    private final EventGroupDialog owner;

    OpenActionListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void actionPerformed(final ActionEvent e)
    {
        final JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new ProfileFileFilter(owner));
        if(fc.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            owner.loadRecords(fc.getSelectedFile());
            // This comes only after loadRecords returns, so the new model reads the settings as
            // loaded.
            EventGroupDialog.getDetailTable(owner).setModel(new EventGroupTableModel(owner.settings));
        }
    }
}
