/*
 * Disposes the dialog when clicked, so cancelling closes it without writing anything into
 * IniSettings.upsEntries.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseActionListener implements ActionListener
{
	private final CabinetDialog dialog;

	CloseActionListener(CabinetDialog d)
	{
		dialog = d;
	}

	public final void actionPerformed(ActionEvent e)
	{
		dialog.dispose();
	}
}
