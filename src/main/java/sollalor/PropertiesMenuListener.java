package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.diagram.PropertiesDialog;

/**
 * Menu handler that does nothing while no device tree node is selected.
 */
final class PropertiesMenuListener 
        implements ActionListener 
        {
	private final MainWindow owner;

	/**
	 * The owner is kept so each click opens a new properties dialog on that owner's frame.
	 */
	PropertiesMenuListener( MainWindow owner ) 
	        {
		this.owner = owner;
		}

	public final void actionPerformed( ActionEvent e ) 
	        {
		// The dialog shows the node selected in the device tree, so it needs one.
		if( MainWindow.deviceTree.getLastSelectedPathComponent() != null ) 
			{
			// The selection is read from MainWindow's static deviceTree, not through owner.
			new PropertiesDialog( owner ).show();
			}
		}
	}
