package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * value listener for the local message interval
 */
/* package only */class LocalMessageIntervalListener
        implements
            ChangeListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for value listener
     * 
     * @param editor
     *            owning dialog
     */
    LocalMessageIntervalListener( final EventGroupDialog editor ) {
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
        // With no selected row this is -1, and the array access below throws.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // The cast needs a spinner model holding Integer values.
        editor.settings.entries[row].job.localMessageInterval = (Integer) EventGroupDialog.getLocalMessageIntervalSpinner( editor )
                .getValue();
    }
}/* end of LocalMessageIntervalListener */
