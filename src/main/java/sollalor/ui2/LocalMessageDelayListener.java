package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * value listener for the local message delay
 */
/* package only */class LocalMessageDelayListener implements ChangeListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for value listener
     * 
     * @param editor
     *            owning dialog
     */
    LocalMessageDelayListener( final EventGroupDialog editor ) {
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
        // Stores the local message delay spinner value into the selected entry; a selected row in
        // the detail table is required.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // The Integer cast needs the spinner model to hold Integer values, as a SpinnerNumberModel
        // built from int arguments does.
        editor.settings.entries[row].job.localMessageDelay = (Integer) EventGroupDialog.getLocalMessageDelaySpinner( editor ).getValue();
    }
}/* end of LocalMessageDelayListener */
