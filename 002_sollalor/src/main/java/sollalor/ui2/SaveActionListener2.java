package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Checks the dialog's input and writes it into Settings.cabinets at the given index; any failed
 * check shows a message and leaves the entry and the dialog as they are.
 */
final class SaveActionListener2 implements ActionListener
{
	private final CabinetDialog dialog;
	private final int index;

	SaveActionListener2(CabinetDialog d, int i)
	{
		dialog = d;
		index = i;
	}

	public final void actionPerformed(ActionEvent e)
	{
		if (CabinetDialog.getNameField(dialog).getText().length() == 0)
		{
			JOptionPane.showMessageDialog(dialog, Language.getString(248), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try
		{
			// The check uses the normalised host, but the raw field text is what gets stored.
			String host = IniSettings.normalizeHost(CabinetDialog.getHostField(dialog).getText());
			if (host.length() == 0)
			{
				JOptionPane.showMessageDialog(dialog, Language.getString(249), "", JOptionPane.ERROR_MESSAGE);
				return;
			}
			if (CabinetDialog.getLocalModeRadio(dialog).getSelectedObjects() != null)
			{
				// only one cabinet may use the local mode
				boolean autoClashing = false;
				// Checks slots 0 to 15, so Settings.cabinets must have at least 16 entries; the
				// slot being edited is skipped so it may keep local mode.
				for (int i = 0; i < 16; i++)
				{
					if (IniSettings.cabinets[i].name.length() > 0 && IniSettings.cabinets[i].mode == 0 && i != index)
					{
						autoClashing = true;
					}
				}
				if (autoClashing)
				{
					JOptionPane.showMessageDialog(dialog, Language.getString(250), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			if (CabinetDialog.getRemoteModeRadio(dialog).getSelectedObjects() != null)
			{
				if (CabinetDialog.getAddressField(dialog).getText().length() == 0)
				{
					JOptionPane.showMessageDialog(dialog, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try
				{
					// The address counts as valid only if it resolves, which may need a DNS lookup
					// on the event thread.
					InetAddress.getByName(CabinetDialog.getAddressField(dialog).getText());
				}
				catch (UnknownHostException _ex)
				{
					JOptionPane.showMessageDialog(dialog, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The cast assumes the port spinner holds an Integer; any other type is caught
				// below and reported as a general error.
				if (((Integer) CabinetDialog.getPortSpinner(dialog).getValue()).intValue() <= 0)
				{
					JOptionPane.showMessageDialog(dialog, Language.getString(252), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			IniSettings.cabinets[index].name = CabinetDialog.getNameField(dialog).getText();
			IniSettings.cabinets[index].host = CabinetDialog.getHostField(dialog).getText();
			IniSettings.cabinets[index].description = CabinetDialog.getDescriptionField(dialog).getText();
			if (CabinetDialog.getLocalModeRadio(dialog).getSelectedObjects() != null)
			{
				IniSettings.cabinets[index].mode = 0;
			}
			else
			{
				IniSettings.cabinets[index].mode = 3;
			}
			IniSettings.cabinets[index].secondary = CabinetDialog.getSecondaryField(dialog).getText();
			// The cast to byte wraps units above 127 to negative values.
			IniSettings.cabinets[index].unit = (byte) ((Number) CabinetDialog.getUnitSpinner(dialog).getValue()).intValue();
			IniSettings.cabinets[index].address = CabinetDialog.getAddressField(dialog).getText();
			// The port is narrowed to a byte, so values above 127 wrap; 502, for example, is
			// stored as -10.
			IniSettings.cabinets[index].port = (byte) ((Integer) CabinetDialog.getPortSpinner(dialog).getValue()).intValue();
			if (CabinetDialog.getEnableCheckBox(dialog).getSelectedObjects() != null)
			{
				IniSettings.cabinets[index].enableState = dialog.savedFlag;
			}
			else
			{
				IniSettings.cabinets[index].enableState = 0;
			}
			// the runtime state of the cabinet starts over after its settings change
			IniSettings.cabinets[index].runtimeStatus = 0;
			IniSettings.cabinets[index].runtimeAlarms = 0;
			IniSettings.cabinets[index].runtimeEvents = 0;
			IniSettings.cabinets[index].runtimeErrors = 0;
			IniSettings.cabinets[index].runtimeRetries = 0;
			IniSettings.cabinets[index].runtimeTimeouts = 0;
			IniSettings.cabinets[index].runtimeCounter = 0;
			// Marks the entry to be loaded again with the new settings.
			IniSettings.cabinets[index].reloadPending = 1;
			IniSettings.cabinets[index].flagState = (byte) (CabinetDialog.getFlagCheckBox(dialog).isSelected() ? 1 : 0);
		}
		catch (Exception exception)
		{
			// Any exception during checking or writing ends up here, and the dialog stays open;
			// fields already written before the failure keep their new values.
			JOptionPane.showMessageDialog(dialog, Language.getString(333), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		dialog.dispose();
	}
}
