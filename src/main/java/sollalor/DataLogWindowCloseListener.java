/*
 * Disposes the data log dialog passed at construction when the user closes that dialog's window.
 */
package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class DataLogWindowCloseListener 
        extends WindowAdapter 
        {
	private DataLogDialog dialog;

	DataLogWindowCloseListener( DataLogDialog dialog ) 
	        {
		this.dialog = dialog;
		}

	public final void windowClosing( WindowEvent e ) 
	        {
		dialog.dispose();
		}
	}
