package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * enable left arrow button
 */
/* package only */class OptionSelectionEnableListener
        implements
            ListSelectionListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for selection listener
     * 
     * @param editor
     *            owning dialog
     */
    OptionSelectionEnableListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * valueChanged
     * 
     * @param e
     *            selection event
     */
    @Override
    public final void valueChanged( final ListSelectionEvent e ) {
        // The button is enabled on every selection event, even when the selection becomes empty or
        // is still adjusting. Nothing in this class disables it again.
        EventGroupDialog.getAddEventButton( editor ).setEnabled( true );
    }
}/* end of OptionSelectionEnableListener */
