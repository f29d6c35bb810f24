/*
 * Ends the whole JVM with status 0 when the action fires; the wizard argument is ignored.
 */
package sollalor.view.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExitListener implements ActionListener 
{

	ExitListener (Wizsetup wizard)
	{
	}

	public final void actionPerformed (ActionEvent e)
	{
		System.exit (0);
	}
}
