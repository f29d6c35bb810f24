package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Ticking the overload box enables its spinner and stores the flag as 1 or 0 on the selected row's
 * profile.
 */
final class OverloadCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    OverloadCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent _ie)
    {
        final boolean isSelected = EventGroupDialog.getSmsBox(owner).isSelected();
        EventGroupDialog.getSmsDelaySpinner(owner).setEnabled(isSelected);
        // Stored as an int flag, not a boolean, matching the other limit flags.
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.sms = isSelected ? 1 : 0;
    }
}
