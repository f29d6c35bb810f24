/*
 * Opens the help through MainWindow.openHelp when clicked; the dialog given to the constructor is
 * ignored.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

final class HelpActionListener implements ActionListener
{
	HelpActionListener(CabinetDialog d)
	{
	}

	public final void actionPerformed(ActionEvent e)
	{
		MainWindow.openHelp();
	}
}
