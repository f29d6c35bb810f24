/*
 * Disposes the data-log dialog when its Close button fires, leaving the log file and the dialog's
 * rows untouched.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close button of the data-log dialog.
 */
final class DataLogCloseListener 
        implements ActionListener 
        {
	private final DataLogDialog dialog;

	DataLogCloseListener( DataLogDialog dialog ) 
	        {
		this.dialog = dialog;
		}

	public final void actionPerformed( ActionEvent e ) 
	        {
		dialog.dispose();
		}
	}
