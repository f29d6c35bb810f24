package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Ticking the e-mail box enables its spinner and stores the flag as 1 or 0 on the selected
 * row's profile.
 */
final class EmailCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    EmailCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent e)
    {
        final boolean isSelected = EventGroupDialog.getEmailBox(owner).isSelected();
        // The spinner is updated before the store, so it follows the box even when the store below
        // fails.
        EventGroupDialog.getEmailDelaySpinner(owner).setEnabled(isSelected);
        // Stored as an int flag, not a boolean, matching the other job flags.
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.email = isSelected ? 1 : 0;
    }
}
