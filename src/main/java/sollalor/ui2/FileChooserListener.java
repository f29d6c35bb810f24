package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * opens the file chooser dialog and puts the chosen path into the file field
 */
/* package only */class FileChooserListener implements ActionListener {
    private final EventGroupDialog editor;

    /**
     * class constructor for action listener
     * 
     * @param editor
     *            owning dialog
     */
    FileChooserListener( final EventGroupDialog editor ) {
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
        final JFileChooser fileChooser = new JFileChooser();
        final int returnValue = fileChooser.showOpenDialog( editor );
        if ( returnValue == JFileChooser.APPROVE_OPTION ) {
            EventGroupDialog.getNameField( editor ).setText(
                    fileChooser.getSelectedFile().getAbsolutePath() );
        }
    }
}/* end of FileChooserListener */
