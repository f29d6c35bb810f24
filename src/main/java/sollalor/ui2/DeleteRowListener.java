/*
 * Removes one action slot from the entry selected in the detail table, after the user confirms
 * with a yes or no prompt. The slot to remove is the event table's selected row. Later slots shift
 * down by one so the filled slots stay packed from index 0, the last slot's type becomes 0, and
 * the event table is rebuilt from the entry.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;

/**
 * delete event option listener
 */
/* package only */class DeleteRowListener
        implements
            ActionListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for action listener
     * 
     * @param editor
     *            owning dialog
     */
    DeleteRowListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * 
     * @param e
     *            action event
     */
    @Override
    public final void actionPerformed( final ActionEvent e ) {
        // Index of the slot to remove among the entry's six slots, 0 to 5.
        final int selRow = EventGroupDialog.getEventTable( editor ).getSelectedRow();
        final String message = Language.getString( 247 );
        final int choice = JOptionPane.showConfirmDialog( editor, message, "",
                JOptionPane.YES_NO_OPTION );
        if ( choice == JOptionPane.YES_OPTION ) {
            // Example with slot 2 removed: types and priorities from slots 3, 4 and 5 move to
            // slots 2, 3 and 4, then slot 5's type is set to 0 below. Removing slot 5 skips the
            // loop.
            for ( int i = selRow; i < 5; i++ ) {
                editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].types[i] = editor.settings.entries[EventGroupDialog.getDetailTable( editor )
                        .getSelectedRow()].types[i + 1];
                editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].priorities[i] = editor.settings.entries[EventGroupDialog.getDetailTable( editor )
                        .getSelectedRow()].priorities[i + 1];
            }
            editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].types[5] = 0;
            EventGroupDialog.getEventTable( editor ).setModel(
                    new RowTableModel(
                            editor.settings.entries[EventGroupDialog.getDetailTable( editor )
                                    .getSelectedRow()] ) );
        }
        // Runs whether or not the user confirmed the removal.
        EventGroupDialog.getMoveRightButton( editor ).setEnabled( false );
    }

}/* end of DeleteRowListener */
