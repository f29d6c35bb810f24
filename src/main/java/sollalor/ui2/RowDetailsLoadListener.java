/*
 * Keeps the details panel in step with the row selected in the detail table. On each selection
 * change it enables or disables the row-dependent controls. For a selected row it then gives the
 * event table a model built from that entry. An entry whose first action type is above 0 has its
 * job settings copied into the check boxes, spinners and file field; any other entry has its six
 * action slots cleared and the controls set to defaults. Both paths work on
 * editor.settings.entries, indexed by the detail table's selected row.
 */
package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * load selected row into details panel actions
 */
/* package only */class RowDetailsLoadListener implements ListSelectionListener {
    /**
     * Owning dialog; its settings entries and its controls are read and written on every selection
     * change.
     */
    private final EventGroupDialog editor;

    /**
     * class constructor for selection listener
     * 
     * @param editor
     *            owning dialog
     */
    RowDetailsLoadListener( final EventGroupDialog editor ) {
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
        // JTable returns -1 when no row is selected, and that value drives every enable flag
        // below.
        final int selectedRow = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // Only the buttons, the eight check boxes and the option list follow the selection here;
        // the spinners, the name field and the chooser button keep whatever enabled state they
        // had.
        EventGroupDialog.getRemoveButton( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getEditButton( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getLogBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getFlagBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getLocalMessageBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getNetMessageBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getShutdownBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getEmailBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getSmsBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getCallBox( editor ).setEnabled( selectedRow != -1 );
        EventGroupDialog.getOptionList( editor ).setEnabled( selectedRow != -1 );
        // With no selection nothing is loaded, so the event table and the controls keep showing
        // the last entry.
        if ( selectedRow == -1 ) {
            return;
        }
        // The event table gets a new model bound to the selected entry on every selection change,
        // in both branches below.
        EventGroupDialog.getEventTable( editor ).setModel(
                new RowTableModel( editor.settings.entries[selectedRow] ) );
        // A first type above 0 is taken as an entry that has actions; 0 or below sends the entry
        // to the defaults branch.
        if ( editor.settings.entries[selectedRow].types[0] > 0 ) {
            for ( int j = 0; j < 6; j++ ) {
                editor.settings.entries[selectedRow].types[j] = editor.settings.entries[selectedRow].types[j];
                editor.settings.entries[selectedRow].priorities[j] = editor.settings.entries[selectedRow].priorities[j];
            }
            // Each job flag is an int; any value above 0 ticks its box, and 0 or below leaves it
            // unticked.
            if ( editor.settings.entries[selectedRow].job.log > 0 ) {
                EventGroupDialog.getLogBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getLogBox( editor ).setSelected( false );
            }
            // Stored delays and intervals are boxed as Integer, matching the Integer cast the
            // value listeners apply when they read the spinners back.
            EventGroupDialog.getLogDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.logDelay ) );
            if ( editor.settings.entries[selectedRow].job.execute > 0 ) {
                EventGroupDialog.getFlagBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getFlagBox( editor ).setSelected( false );
            }
            EventGroupDialog.getExecuteDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.executeDelay ) );
            EventGroupDialog.getExecuteIntervalSpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.executeInterval ) );
            EventGroupDialog.getNameField( editor )
                    .setText( editor.settings.entries[selectedRow].job.file );
            if ( editor.settings.entries[selectedRow].job.localMessage > 0 ) {
                EventGroupDialog.getLocalMessageBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getLocalMessageBox( editor ).setSelected( false );
            }

            EventGroupDialog.getLocalMessageDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.localMessageDelay ) );
            EventGroupDialog.getLocalMessageIntervalSpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.localMessageInterval ) );
            // The net message has both a delay and an interval spinner, like the local message
            // above.
            if ( editor.settings.entries[selectedRow].job.netMessage > 0 ) {
                EventGroupDialog.getNetMessageBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getNetMessageBox( editor ).setSelected( false );
            }
            EventGroupDialog.getNetMessageDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.netMessageDelay ) );
            EventGroupDialog.getNetMessageIntervalSpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.netMessageInterval ) );
            // Shutdown has only a box; no delay or interval is loaded for it.
            if ( editor.settings.entries[selectedRow].job.shutdown > 0 ) {
                EventGroupDialog.getShutdownBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getShutdownBox( editor ).setSelected( false );
            }
            // Email, SMS and call each pair a box with a single delay spinner.
            if ( editor.settings.entries[selectedRow].job.email > 0 ) {
                EventGroupDialog.getEmailBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getEmailBox( editor ).setSelected( false );
            }
            EventGroupDialog.getEmailDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.emailDelay ) );
            if ( editor.settings.entries[selectedRow].job.sms > 0 ) {
                EventGroupDialog.getSmsBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getSmsBox( editor ).setSelected( false );
            }
            EventGroupDialog.getSmsDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.smsDelay ) );
            if ( editor.settings.entries[selectedRow].job.call > 0 ) {
                EventGroupDialog.getCallBox( editor ).setSelected( true );
            } else {
                EventGroupDialog.getCallBox( editor ).setSelected( false );
            }
            EventGroupDialog.getCallDelaySpinner( editor ).setValue(
                    new Integer( editor.settings.entries[selectedRow].job.callDelay ) );
        } else {
            // All six actions and parameters of the entry are cleared, then every control gets its
            // default; the log box starts on with delay 1, everything else off or 0.
            for ( int i = 0; i < 6; i++ ) {
                // Both arrays are cleared for all six slots, so this entry keeps a first type of 0
                // and takes this branch again on its next load until an action is added.
                editor.settings.entries[selectedRow].types[i] = 0;
                editor.settings.entries[selectedRow].priorities[i] = 0;
            }
            // Only the controls are reset here; this method assigns none of the entry's job
            // fields.
            EventGroupDialog.getLogBox( editor ).setSelected( true );
            EventGroupDialog.getLogDelaySpinner( editor ).setValue( new Integer( 1 ) );
            EventGroupDialog.getFlagBox( editor ).setSelected( false );
            EventGroupDialog.getExecuteDelaySpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getExecuteIntervalSpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getNameField( editor ).setText( "" );
            EventGroupDialog.getLocalMessageBox( editor ).setSelected( false );
            EventGroupDialog.getLocalMessageDelaySpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getLocalMessageIntervalSpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getNetMessageBox( editor ).setSelected( false );
            EventGroupDialog.getNetMessageDelaySpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getNetMessageIntervalSpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getShutdownBox( editor ).setSelected( false );
            EventGroupDialog.getEmailBox( editor ).setSelected( false );
            EventGroupDialog.getEmailDelaySpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getSmsBox( editor ).setSelected( false );
            EventGroupDialog.getSmsDelaySpinner( editor ).setValue( new Integer( 0 ) );
            EventGroupDialog.getCallBox( editor ).setSelected( false );
            EventGroupDialog.getCallDelaySpinner( editor ).setValue( new Integer( 0 ) );
        }
    }
}/* end of RowDetailsLoadListener */
