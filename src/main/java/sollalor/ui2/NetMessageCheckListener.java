package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * One box governs both net message spinners, enabling delay and interval together and storing
 * the flag as 1 or 0.
 */
final class NetMessageCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    NetMessageCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent e)
    {
        final boolean isSelected = EventGroupDialog.getNetMessageBox(owner).isSelected();
        EventGroupDialog.getNetMessageDelaySpinner(owner).setEnabled(isSelected);
        EventGroupDialog.getNetMessageIntervalSpinner(owner).setEnabled(isSelected);
        // With no detail row selected, getSelectedRow gives -1 and the lookup throws, after both
        // spinners have already been toggled.
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.netMessage = isSelected ? 1 : 0;
    }
}
