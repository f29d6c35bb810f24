/*
 * Closes the owning wizard window, then starts the main Upsetup application by calling its main
 * method with an empty argument array.
 */
package sollalor.view.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.Upsetup;

final class LaunchListener  implements ActionListener
{
	private final Wizsetup owner;

	LaunchListener (Wizsetup wizard)
	{
		owner = wizard;
	}

	public final void actionPerformed (ActionEvent e)
	{
		owner.dispose ();
		String args[] = {};
		Upsetup.main (args);
	}
}
