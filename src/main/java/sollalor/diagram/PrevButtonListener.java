package sollalor.diagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// A listener for the previous button on the SensorPagePanel.
//
final class PrevButtonListener implements ActionListener {
	private final SensorPagePanel panel; // the parent panel
	
	PrevButtonListener(SensorPagePanel panel) {
		this.panel = panel; // save parent panel
	}
	
	// Respond to a click on the previous button.
	public final void actionPerformed(ActionEvent e) {
		// Only the flag and buttons change; the panels keep showing second-page values until
		// updates for indexes 0 to 2 arrive.
		SensorPagePanel.secondPageShown = false;
		SensorPagePanel.getPrevButton( panel ).setEnabled( false );
		SensorPagePanel.getNextButton( panel ).setEnabled( true );
	}
}
