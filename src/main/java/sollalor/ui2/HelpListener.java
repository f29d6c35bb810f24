/*
 * Opens the program help through MainWindow on action; the dialog given to the constructor is not
 * kept.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

final class HelpListener implements ActionListener {
	HelpListener(SensorEditDialog dialog) {
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		MainWindow.openHelp();
	}
}
