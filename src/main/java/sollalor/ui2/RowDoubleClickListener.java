package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import sollalor.Upsetup;

/**
 * double click on event row listener
 */
/* package only */class RowDoubleClickListener implements MouseListener {
    private final EventGroupDialog editor;

    /**
     * 
     * @param editor
     *            owning dialog
     */
    RowDoubleClickListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * mouseClicked
     * 
     * @param e
     *            mouse event
     */
    @Override
    public final void mouseClicked( final MouseEvent e ) {
        if ( e.getClickCount() == 2 && EventGroupDialog.getDetailTable( editor ).getSelectedRow() >= 0 ) {
            final int selRow = EventGroupDialog.getEventTable( editor ).getSelectedRow();
            // The action keeps its type (listIndex + 1); only its option is edited.
            final OptionsDialog optionDialog = new OptionsDialog( Upsetup.mainFrame,
                    editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()], selRow,
                    editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].types[selRow] - 1 );
            final Dimension dialogSize = optionDialog.getPreferredSize();
            final Dimension frameSize = Upsetup.mainFrame.getSize();
            final Point loc = Upsetup.mainFrame.getLocation();
            optionDialog.setLocation( ( frameSize.width - dialogSize.width ) / 2 + loc.x,
                    ( frameSize.height - dialogSize.height ) / 2 + loc.y );
            optionDialog.setModal( true );
            optionDialog.show();
            EventGroupDialog.getEventTable( editor ).setModel(
                    new RowTableModel(
                            editor.settings.entries[EventGroupDialog.getDetailTable( editor )
                                    .getSelectedRow()] ) );
            EventGroupDialog.getAddEventButton( editor ).setEnabled( false );
        }
    }

    /**
     * mousePressed
     * 
     * @param e
     *            mouse event
     */
    @Override
    public final void mousePressed( final MouseEvent e ) {
        // event listener must have all ancestor signatures
    }

    /**
     * mouseReleased
     * 
     * @param e
     *            mouse event
     */
    @Override
    public final void mouseReleased( final MouseEvent e ) {
        // event listener must have all ancestor signatures
    }

    /**
     * mouseEntered
     * 
     * @param e
     *            mouse event
     */
    @Override
    public final void mouseEntered( final MouseEvent e ) {
        // event listener must have all ancestor signatures
    }

    /**
     * mouseExited
     * 
     * @param e
     *            mouse event
     */
    @Override
    public final void mouseExited( final MouseEvent e ) {
        // event listener must have all ancestor signatures
    }
}/* end of RowDoubleClickListener */
