package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Checks the dialog's input and writes it into IniSettings.upsEntries at the given index; any failed
 * check shows a message and leaves the entry and the dialog as they are.
 */
final class CabinetSaveListener implements ActionListener
{
	private final CabinetDialog dialog;
	private final int index;

	CabinetSaveListener(CabinetDialog d, int i)
	{
		dialog = d;
		index = i;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Only the length is checked, so a name of spaces passes; this check runs before the model
		// is looked at.
		if (CabinetDialog.getNameField(dialog).getText().length() == 0)
		{
			JOptionPane.showMessageDialog(dialog, Language.getString(248), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		try
		{
			// The check uses the normalised model, but the raw field text is what gets stored.
			String model = IniSettings.checkModel(CabinetDialog.getModelField(dialog).getText());
			if (model.length() == 0)
			{
				JOptionPane.showMessageDialog(dialog, Language.getString(249), "", JOptionPane.ERROR_MESSAGE);
				return;
			}
			// getSelectedObjects gives null for a radio that is not selected, so non-null means
			// local mode.
			if (CabinetDialog.getLocalModeRadio(dialog).getSelectedObjects() != null)
			{
				// only one cabinet may use the local mode
				boolean autoClashing = false;
				// Checks slots 0 to 15, so IniSettings.upsEntries must have at least 16 entries; the
				// slot being edited is skipped so it may keep local mode.
				for (int i = 0; i < 16; i++)
				{
					// A slot counts as in use when its name is not empty; connection 0 is the
					// value stored for local mode.
					if (IniSettings.upsEntries[i].name.length() > 0 && IniSettings.upsEntries[i].connection == 0 && i != index)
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
				// Address and timeout are checked only in remote mode; in local mode they are
				// still stored as typed.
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
				// The cast assumes the timeout spinner holds an Integer; any other type is caught
				// below and reported as a general error.
				if (((Integer) CabinetDialog.getTimeoutSpinner(dialog).getValue()).intValue() <= 0)
				{
					JOptionPane.showMessageDialog(dialog, Language.getString(252), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			IniSettings.upsEntries[index].name = CabinetDialog.getNameField(dialog).getText();
			IniSettings.upsEntries[index].type = CabinetDialog.getModelField(dialog).getText();
			IniSettings.upsEntries[index].serial = CabinetDialog.getSerialField(dialog).getText();
			if (CabinetDialog.getLocalModeRadio(dialog).getSelectedObjects() != null)
			{
				IniSettings.upsEntries[index].connection = 0;
			}
			else
			{
				// Any mode other than local, even with neither radio selected, is stored as 3.
				IniSettings.upsEntries[index].connection = 3;
			}
			IniSettings.upsEntries[index].port = CabinetDialog.getPortField(dialog).getText();
			// The priority is narrowed to a byte, so values above 127 wrap; for example 200 is
			// stored as -56.
			IniSettings.upsEntries[index].address = (byte) ((Number) CabinetDialog.getPrioritySpinner(dialog).getValue()).intValue();
			IniSettings.upsEntries[index].ipAddress = CabinetDialog.getAddressField(dialog).getText();
			IniSettings.upsEntries[index].device = ((Integer) CabinetDialog.getTimeoutSpinner(dialog).getValue()).intValue();
			if (CabinetDialog.getAutoStartCheckBox(dialog).getSelectedObjects() != null)
			{
				// pickedUpsNumber is narrowed to a byte as well.
				IniSettings.upsEntries[index].message = (byte) dialog.pickedUpsNumber;
			}
			else
			{
				IniSettings.upsEntries[index].message = 0;
			}
			// the runtime state of the cabinet starts over after its settings change
			IniSettings.upsEntries[index].systemShutdown = 0;
			IniSettings.upsEntries[index].systemShutDelayAllow = 0;
			IniSettings.upsEntries[index].systemShutLeadAllow = 0;
			IniSettings.upsEntries[index].systemShutdownDelay = 0;
			IniSettings.upsEntries[index].systemShutdownLead = 0;
			IniSettings.upsEntries[index].upsShutdown = 0;
			IniSettings.upsEntries[index].upsShutdownDelay = 0;
			// Marks the entry to be loaded again with the new settings.
			IniSettings.upsEntries[index].upsReboot = 1;
			IniSettings.upsEntries[index].haveSensor = (byte) (CabinetDialog.getSensorCheckBox(dialog).isSelected() ? 1 : 0);
		}
		catch (Exception exception)
		{
			// Any exception during checking or writing ends up here, and the dialog stays open;
			// fields already written before the failure keep their new values.
			JOptionPane.showMessageDialog(dialog, Language.getString(333), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when every check passed and every field was written.
		dialog.dispose();
	}
}
