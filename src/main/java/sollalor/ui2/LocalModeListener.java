/*
 * Runs whenever the local radio's item state changes, in either direction, and always applies the
 * local layout. It enables the port and priority widgets, disables the address, timeout and both
 * checkboxes, and unticks the sensor box so the entry is saved with haveSensor 0.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class LocalModeListener implements ItemListener
{
	private final CabinetDialog dialog;

	LocalModeListener(CabinetDialog d)
	{
		dialog = d;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		// When switching to local, ButtonGroup first deselects the remote radio, firing its
		// listener, and then selects this one, so these settings are the ones that remain.
		CabinetDialog.getPortLabel(dialog).setEnabled(true);
		CabinetDialog.getPortField(dialog).setEnabled(true);
		CabinetDialog.getPriorityLabel(dialog).setEnabled(true);
		CabinetDialog.getPrioritySpinner(dialog).setEnabled(true);
		CabinetDialog.getAddressLabel(dialog).setEnabled(false);
		CabinetDialog.getAddressField(dialog).setEnabled(false);
		CabinetDialog.getTimeoutLabel(dialog).setEnabled(false);
		CabinetDialog.getTimeoutSpinner(dialog).setEnabled(false);
		CabinetDialog.getAutoStartCheckBox(dialog).setEnabled(false);
		CabinetDialog.getSensorCheckBox(dialog).setEnabled(false);
		CabinetDialog.getSensorCheckBox(dialog).setSelected(false);
	}
}
