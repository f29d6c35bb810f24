package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Copies the call delay spinner into the job of the profile on the selected detail row.
 */
final class CallDelayListener implements ChangeListener
{
    /**
     * The owner's detail table selection decides which of its settings entries each spinner change
     * writes.
     */
    private final EventGroupDialog owner;

    CallDelayListener(EventGroupDialog owner)
    {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    public final void stateChanged(final ChangeEvent e)
    {
        // The row index picks the profile, so with no row selected (-1) the lookup fails.
        owner.settings.entries[EventGroupDialog.getDetailTable(owner).getSelectedRow()].job.callDelay = ((Integer)EventGroupDialog.getCallDelaySpinner(owner).getValue()).intValue();
    }
}
