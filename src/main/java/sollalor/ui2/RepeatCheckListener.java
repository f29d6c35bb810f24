package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * One box governs both repeat spinners, enabling low and high together and storing the flag as 1
 * or 0.
 */
final class RepeatCheckListener implements ItemListener
{
    private final EventGroupDialog owner;

    RepeatCheckListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void itemStateChanged(final ItemEvent _ie)
    {
        final boolean isSelected = EventGroupDialog.getNetMessageBox(owner).isSelected();
        EventGroupDialog.getNetMessageDelaySpinner(owner).setEnabled(isSelected);
        EventGroupDialog.getNetMessageIntervalSpinner(owner).setEnabled(isSelected);
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.netMessage = isSelected ? 1 : 0;
    }
}
