package sollalor.ui2;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * document listener for text field
 */
/* package only */class PathDocumentListener implements DocumentListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for document listener
     * 
     * @param editor
     *            owning dialog
     */
    PathDocumentListener( final EventGroupDialog editor ) {
        super();
        this.editor = editor;
    }

    /**
     * insertUpdate
     * 
     * @param e
     *            document event
     */
    @Override
    public final void insertUpdate( final DocumentEvent e ) {
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();

        editor.settings.entries[row].job.file = EventGroupDialog.getNameField( editor ).getText();
    }

    /**
     * removeUpdate
     * 
     * @param e
     *            document event
     */
    @Override
    public final void removeUpdate( final DocumentEvent e ) {
        final int row = EventGroupDialog.getDetailTable( editor ).getSelectedRow();

        editor.settings.entries[row].job.file = EventGroupDialog.getNameField( editor ).getText();
    }

    /**
     * changedUpdate
     * 
     * @param e
     *            document event
     */
    @Override
    public final void changedUpdate( final DocumentEvent e ) {
    }
}/* end of PathDocumentListener */
