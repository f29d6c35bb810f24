package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.diagram.PropertiesDialog;

final class OpenDialogListener 
        implements ActionListener 
        {
	private final ParentWindow owner;

	/**
	 * The owner is kept so each click opens a new properties dialog on that owner's frame.
	 */
	OpenDialogListener( ParentWindow owner ) 
	        {
		this.owner = owner;
		}

	public final void actionPerformed( ActionEvent e ) 
	        {
		new PropertiesDialog( ParentWindow.frameOf( owner )).show();
		}
	}
