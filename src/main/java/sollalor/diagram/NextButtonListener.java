package sollalor.diagram;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// A listener for the next button on the SensorPagePanel.
//
final class NextButtonListener implements ActionListener {
	private final SensorPagePanel panel; // the parent panel
	
	NextButtonListener(SensorPagePanel panel) {
		this.panel = panel; // save parent panel
	}
	
	// Respond to a click on the next button.
	public final void actionPerformed(ActionEvent e) {
		// Only the flag and buttons change; the panels keep first-page values until updates for
		// indexes 3 to 5 arrive.
		SensorPagePanel.secondPageShown = true;
		SensorPagePanel.getPrevButton( panel ).setEnabled( true );
		SensorPagePanel.getNextButton( panel ).setEnabled( false );
	}
}
