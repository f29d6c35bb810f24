package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * toggle state listener for the execute box and the controls it enables
 */
/* package only */class ExecuteCheckListener implements ItemListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for toggle listener
     * 
     * @param editor
     *            owning dialog
     */
    ExecuteCheckListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * itemStateChanged
     * 
     * @param e
     *            item event
     */
    @Override
    public final void itemStateChanged( final ItemEvent e ) {
        // Reads the box itself rather than the event, so all four controls follow the box's
        // current state.
        final boolean isSelected = EventGroupDialog.getFlagBox( editor ).isSelected();
        EventGroupDialog.getExecuteDelaySpinner( editor ).setEnabled( isSelected );
        EventGroupDialog.getExecuteIntervalSpinner( editor ).setEnabled( isSelected );
        EventGroupDialog.getNameField( editor ).setEnabled( isSelected );
        EventGroupDialog.getChooseFileButton( editor ).setEnabled( isSelected );
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        // Stored as 1 or 0. The selected table row is used directly as the slot index into
        // settings.entries.
        editor.settings.entries[row].job.execute = isSelected ? 1 : 0;
    }

}/* end of ExecuteCheckListener */
