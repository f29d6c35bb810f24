package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * value listener for the log delay
 */
/* package only */class LogDelayListener
        implements
            ChangeListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for value listener
     * 
     * @param editor
     *            owning dialog
     */
    LogDelayListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * stateChanged
     * 
     * @param e
     *            change event
     */
    @Override
    public final void stateChanged( final ChangeEvent e ) {
        // A selected detail row is required. -1 makes the array access throw.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // The cast needs an Integer-valued spinner model.
        editor.settings.entries[row].job.logDelay = (Integer) EventGroupDialog.getLogDelaySpinner( editor ).getValue();
    }
}/* end of LogDelayListener */
