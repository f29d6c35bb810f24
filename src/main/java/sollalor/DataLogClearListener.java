package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JOptionPane;

/**
 * Clear button of the data-log dialog: after the user confirms, deletes the data_NN.log file the
 * dialog shows and empties the table.
 */
final class DataLogClearListener 
        implements ActionListener 
        {
	private final DataLogDialog dialog;

	DataLogClearListener( DataLogDialog dialog ) 
	        {
		this.dialog = dialog;
		}

	public final void actionPerformed( ActionEvent e ) 
	        {
		// Only YES_OPTION acts; No or closing the confirm box leaves the file and the table as
		// they are.
		if( JOptionPane.showConfirmDialog( dialog,
				Language.getString( 411 ), "",
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE ) == JOptionPane.YES_OPTION ) 
			{
			String fileName = "data_" + ( dialog.deviceIndex < 10 ? "0" : "" ) + dialog.deviceIndex + ".log";
			File dataFileRef = new File( System.getProperty( "user.dir" ), fileName );
			// Zeroed even when no file exists, but the table repaints only when one was found.
			dialog.rowCount = 0;
			if( dataFileRef.exists()) 
				{
				dataFileRef.delete();
				dialog.table.repaint();
				}
			}
		}
	}
