package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Stores the shutdown box as 1 or 0 on the selected row's profile; it has no spinner to enable.
 */
final class ShutdownCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    ShutdownCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent e)
    {
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.shutdown = EventGroupDialog.getShutdownBox(owner).isSelected() ? 1 : 0;
    }
}
