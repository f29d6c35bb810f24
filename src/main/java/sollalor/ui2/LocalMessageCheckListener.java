package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * toggle state listener for the local message delay and interval
 */
/* package only */class LocalMessageCheckListener implements ItemListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for toggle listener
     * 
     * @param editor
     *            owning dialog
     */
    LocalMessageCheckListener( final EventGroupDialog editor ) {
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
        final boolean isSelected = EventGroupDialog.getLocalMessageBox( editor ).isSelected();
        // Both spinners follow the box, and the entry stores 1 or 0.
        EventGroupDialog.getLocalMessageDelaySpinner( editor ).setEnabled( isSelected );
        EventGroupDialog.getLocalMessageIntervalSpinner( editor ).setEnabled( isSelected );
        // Needs a selected detail row. With -1, the write throws after the spinners have already
        // been toggled.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        editor.settings.entries[row].job.localMessage = isSelected ? 1 : 0;
    }
}/* end of LocalMessageCheckListener */
