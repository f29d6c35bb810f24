package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Fires for both selection and deselection, so it must not depend on the event's state; it enables
 * the address, port and checkbox widgets and disables the unit and secondary ones.
 */
final class RemoteModeListener implements ItemListener
{
	private final CabinetDialog dialog;

	RemoteModeListener(CabinetDialog d)
	{
		dialog = d;
	}

	public final void itemStateChanged(ItemEvent e)
	{
		CabinetDialog.getUnitLabel(dialog).setEnabled(false);
		CabinetDialog.getSecondaryField(dialog).setEnabled(false);
		CabinetDialog.getSecondaryLabel(dialog).setEnabled(false);
		CabinetDialog.getUnitSpinner(dialog).setEnabled(false);
		CabinetDialog.getAddressLabel(dialog).setEnabled(true);
		CabinetDialog.getAddressField(dialog).setEnabled(true);
		CabinetDialog.getPortLabel(dialog).setEnabled(true);
		CabinetDialog.getPortSpinner(dialog).setEnabled(true);
		CabinetDialog.getEnableCheckBox(dialog).setEnabled(true);
		CabinetDialog.getFlagCheckBox(dialog).setEnabled(true);
	}
}
