/*
 * Opens a save chooser filtered by ProfileFileFilter and hands the chosen file to the dialog's
 * saveRecords.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class SaveActionListener implements ActionListener
{
    private final EventGroupDialog owner;

    SaveActionListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void actionPerformed(final ActionEvent e)
    {
        final JFileChooser fc = new JFileChooser();
        fc.setFileFilter(new ProfileFileFilter(owner));
        // Cancelling or closing the chooser returns another option, so nothing is written.
        if(fc.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION)
        {
            owner.saveRecords(fc.getSelectedFile());
        }
    }
}
