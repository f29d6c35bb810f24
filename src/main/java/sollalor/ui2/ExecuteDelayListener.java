package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * value listener for the execute delay
 */
/* package only */class ExecuteDelayListener implements ChangeListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for value listener
     * 
     * @param editor
     *            owning dialog
     */
    ExecuteDelayListener( final EventGroupDialog editor ) {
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
        // The selected table row is used directly as the slot index into settings.entries.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // The cast requires the spinner's model to hold Integer values; this runs on every value
        // change.
        editor.settings.entries[row].job.executeDelay = (Integer) EventGroupDialog.getExecuteDelaySpinner( editor )
                .getValue();
    }
}/* end of ExecuteDelayListener */
