package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * toggle state listener for the log box
 */
/* package only */class LogCheckListener implements ItemListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for toggle listener
     * 
     * @param editor
     *            owning dialog
     */
    LogCheckListener( final EventGroupDialog editor ) {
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
        final boolean isSelected = EventGroupDialog.getLogBox( editor ).isSelected();
        // Only the delay spinner follows the box. The entry's log flag is stored as 1 or 0.
        EventGroupDialog.getLogDelaySpinner( editor ).setEnabled( isSelected );
        // Needs a selected detail row. With -1, the spinner is already toggled when the write
        // throws.
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();
        editor.settings.entries[row].job.log = isSelected ? 1 : 0;
    }
}/* end of LogCheckListener */
