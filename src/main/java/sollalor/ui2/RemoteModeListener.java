package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Fires for both selection and deselection, so it must not depend on the event's state; it enables
 * the address, timeout and checkbox widgets and disables the port and priority ones.
 */
final class RemoteModeListener implements ItemListener
{
	/**
	 * The dialog whose widgets are switched; every widget is reached through its static getters.
	 */
	private final CabinetDialog dialog;

	RemoteModeListener(CabinetDialog d)
	{
		dialog = d;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		// Each call sets the same fixed states, so repeated or deselection events leave the
		// widgets unchanged.
		CabinetDialog.getPortLabel(dialog).setEnabled(false);
		CabinetDialog.getPortField(dialog).setEnabled(false);
		CabinetDialog.getPriorityLabel(dialog).setEnabled(false);
		CabinetDialog.getPrioritySpinner(dialog).setEnabled(false);
		CabinetDialog.getAddressLabel(dialog).setEnabled(true);
		CabinetDialog.getAddressField(dialog).setEnabled(true);
		CabinetDialog.getTimeoutLabel(dialog).setEnabled(true);
		CabinetDialog.getTimeoutSpinner(dialog).setEnabled(true);
		CabinetDialog.getAutoStartCheckBox(dialog).setEnabled(true);
		CabinetDialog.getSensorCheckBox(dialog).setEnabled(true);
	}
}
