package sollalor.diagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// A listener that closes the PropertiesDialog.
//
final class PropertiesCloseListener implements ActionListener {
	private final PropertiesDialog dialog; // the parent dialog
	
	/**
	 * d must not be null, since actionPerformed calls dispose on it without a check. Each listener
	 * is bound to exactly one dialog.
	 */
	PropertiesCloseListener(PropertiesDialog d) {
		dialog = d; // save parent dialog
	}
	
	// Respond to an action by closing the dialog.
    public final void actionPerformed(ActionEvent e) {
		// Disposing releases the dialog's native resources; the dialog can be shown again only by
		// making it visible anew.
		dialog.dispose(); // terminate this dialog
    }
}
