package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * adds the chosen event option to the selected entry
 */
/* package only */class AddEventRowListener implements ActionListener {
    private final EventGroupDialog editor;

    private final GroupTreeNode group;

    /**
     * 
     * @param editor
     *            owning dialog
     * @param group
     *            group the dialog was opened on
     */
    AddEventRowListener( final EventGroupDialog editor, final GroupTreeNode group ) {
        super();
        this.editor = editor;
        this.group = group;
    }

    /**
     * 
     * @param e
     *            action event
     */
    @Override
    public final void actionPerformed( final ActionEvent e ) {
        // Each entry has six action slots, and a type of 0 marks a free one. The selected row is
        // read again on every use; with no detail row selected it is -1, and the array access
        // throws.
        int index = -1;
        for ( int i = 0; i < 6; i++ ) {
            if ( editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].types[i] == 0 ) {
                index = i;
                break;
            }
        }
        // When all six slots are taken, an error is shown and the entry is left unchanged.
        if ( index < 0 ) {
            final String message = Language.getString( 269 );
            JOptionPane.showMessageDialog( editor, message, "", JOptionPane.ERROR_MESSAGE );
            return;
        }
        // List positions 22 and 23 (messages 303 and 304) are stored directly as types 31 and 32
        // with the group's redundancy level; lower positions open a modal options dialog to fill
        // the slot.
        if ( EventGroupDialog.getOptionList( editor ).getSelectedIndex() >= 22 ) {
            editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].types[index] = EventGroupDialog
                    .getOptionList( editor ).getSelectedIndex() + 9;
            // The priority comes from the redundancy level of the group this dialog was opened on,
            // found through group.index.
            editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()].priorities[index] = IniSettings.groupEntries[group.index].redundancyLevel;
        } else {
            final OptionsDialog optionDialog = new OptionsDialog( Upsetup.mainFrame,
                    editor.settings.entries[EventGroupDialog.getDetailTable( editor ).getSelectedRow()], index,
                    EventGroupDialog.getOptionList( editor ).getSelectedIndex() );
            final Dimension dialogSize = optionDialog.getPreferredSize();
            final Dimension frameSize = Upsetup.mainFrame.getSize();
            final Point loc = Upsetup.mainFrame.getLocation();
            // Centres the dialog over the main frame; show blocks until the modal dialog closes,
            // so the table is rebuilt afterwards.
            optionDialog.setLocation( ( frameSize.width - dialogSize.width ) / 2 + loc.x,
                    ( frameSize.height - dialogSize.height ) / 2 + loc.y );
            optionDialog.setModal( true );
            optionDialog.show();
        }
        // The table is rebuilt from the entry each time so it shows the new action.
        EventGroupDialog.getEventTable( editor ).setModel(
                new RowTableModel( editor.settings.entries[EventGroupDialog.getDetailTable( editor )
                        .getSelectedRow()] ) );
        // The add button is disabled after every attempt that reaches this point, whether or not
        // the options dialog stored anything.
        EventGroupDialog.getAddEventButton( editor ).setEnabled( false );
    }
}/* end of AddEventRowListener */
