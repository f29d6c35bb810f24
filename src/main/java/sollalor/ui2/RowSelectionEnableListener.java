package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * enable right arrow button
 */
/* package only */class RowSelectionEnableListener
        implements
            ListSelectionListener {
    private final EventGroupDialog editor;

    /**
     * 
     * @param editor
     *            owning dialog
     */
    RowSelectionEnableListener( final EventGroupDialog editor ) {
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
        EventGroupDialog.getMoveRightButton( editor ).setEnabled( true );
    }

}/* end of RowSelectionEnableListener */
