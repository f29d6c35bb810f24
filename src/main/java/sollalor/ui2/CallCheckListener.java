package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Ticking the call box enables its spinner and stores the flag as 1 or 0 on the selected row's
 * profile.
 */
final class CallCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    CallCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent e)
    {
        final boolean isSelected = EventGroupDialog.getCallBox(owner).isSelected();
        // The spinner is updated before the store, so it follows the box even when the store below
        // fails.
        EventGroupDialog.getCallDelaySpinner(owner).setEnabled(isSelected);
        // Stored as an int flag, not a boolean, matching the other job flags.
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.call = isSelected ? 1 : 0;
    }
}
