package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Checks the dialog fields in a fixed order and stops at the first failure with an error box. Only
 * when every check passes does it write the fields into Settings.entries[slot] and close the
 * dialog.
 */
final class CheckButtonListener implements ActionListener
{
	private int slot;
	private UpsEditDialog owner;
	
	CheckButtonListener(UpsEditDialog owner, int slot)
	{
		this.owner = owner;
		this.slot = slot;
	}
	
	public final void actionPerformed(ActionEvent fooEvent)
	{
		//test the input
		if (owner.getNameField().getText().length() == 0)
		{
			JOptionPane.showMessageDialog(owner, Language.getString(248), "", JOptionPane.ERROR_MESSAGE);
			return;
		}

		try
		{
			// The cleaned comment must not be empty. The raw comment text is still what gets
			// stored as model.
			if (IniSettings.cleanName(owner.getCommentField().getText()).length() == 0)
			{
				JOptionPane.showMessageDialog(owner, Language.getString(249), "", JOptionPane.ERROR_MESSAGE);
				return;
			}

			//test for another local_conn. device (connection type 0)
			if (owner.getLocalRadio().getSelectedObjects() != null)
			{
				// Only one named slot among the 16 may use connection type 0. The slot being
				// edited is skipped, so saving it again still passes.
				int duplicate = 0;
				for (int i = 0; i < 16; i++)
				{
					if ((IniSettings.entries[i].name.length() > 0) && (IniSettings.entries[i].connType==0))
					if (i!=slot)
						duplicate = 1;
				}
				if (duplicate > 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(250), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}


			if (owner.getNetworkRadio().getSelectedObjects() != null)
			{
				//test the Host-Alt field, if network-device is selected
				if (owner.getHostFieldAlt().getText().length() == 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try
				{
					// A host that cannot be resolved gets the same message as an empty host field.
					InetAddress.getByName(owner.getHostFieldAlt().getText());
				}
				catch (UnknownHostException uhe)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				if ((Integer)owner.getTimeoutSpinner().getValue() <= 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(252), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			

			if (owner.getOffCheck().getSelectedObjects() != null)
			{
				if (owner.getForceOffCheck().getSelectedObjects() != null)
				if ((Integer)owner.getOffDelaySpinner().getValue() < 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(253), "", JOptionPane.ERROR_MESSAGE);
					return;
				}

				if ((Integer)owner.getForceOffDelaySpinner().getValue() <= 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(254), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// The force-off delay is multiplied by 60 before the comparison. For example,
			// force-off 2 gives 120, so a sleep delay of 121 is rejected and 120 passes.
			if (owner.getForceOffCheck().getSelectedObjects() != null)
			if (owner.getSleepCheck().getSelectedObjects() != null)
			if ((Integer)owner.getForceOffDelaySpinner().getValue() * 60 < (Integer)owner.getSleepDelaySpinner().getValue())
			{
				JOptionPane.showMessageDialog(owner, Language.getString(258), "", JOptionPane.ERROR_MESSAGE);
				return;
			}				

			//write data into settings
			IniSettings.entries[slot].name = owner.getNameField().getText();
			IniSettings.entries[slot].model = owner.getCommentField().getText();
			IniSettings.entries[slot].address = owner.getHostField().getText();

			if (owner.getLocalRadio().getSelectedObjects() != null)
				IniSettings.entries[slot].connType = 0;
			else
				IniSettings.entries[slot].connType = 3;

			IniSettings.entries[slot].location = owner.getLocationField().getText();
			// Narrowed to byte, so only values from -128 to 127 keep their value.
			IniSettings.entries[slot].priority = (byte)((Number)owner.getPrioritySpinner().getValue()).intValue();
			IniSettings.entries[slot].host = owner.getHostFieldAlt().getText();
			// Narrowed to byte like priority.
			IniSettings.entries[slot].timeout = (byte)((Integer)owner.getTimeoutSpinner().getValue()).intValue();

			//get AutoStart parent; if unchecked, the null-parent is used
			if (owner.getAutoStartCheck().getSelectedObjects() != null)
				IniSettings.entries[slot].parentIndex = owner.parentIndex;
			else
				IniSettings.entries[slot].parentIndex = 0;   //null-parent

			// Shutdown counts as enabled when either the off box or the force-off box is checked.
			IniSettings.entries[slot].shutdownEnabled = (byte)((owner.getOffCheck().isSelected()||owner.getForceOffCheck().isSelected())?1:0);
			IniSettings.entries[slot].offEnabled = (byte)(owner.getOffCheck().isSelected() ? 1 : 0);
			IniSettings.entries[slot].forceOffEnabled = (byte)(owner.getForceOffCheck().isSelected()?1:0);
			IniSettings.entries[slot].offDelay = (Integer)owner.getOffDelaySpinner().getValue();
			IniSettings.entries[slot].forceOffDelay = (Integer)owner.getForceOffDelaySpinner().getValue();

			IniSettings.entries[slot].sleepEnabled = (byte)(owner.getSleepCheck().isSelected()?1:0);
			IniSettings.entries[slot].sleepDelay = (Integer)owner.getSleepDelaySpinner().getValue();

			IniSettings.entries[slot].configured = (byte)1;
			IniSettings.entries[slot].disabled = (byte)(owner.getDisabledCheck().isSelected()?1:0);
		}
		catch (Exception ex)
		{
			// Any exception in the checks or writes ends up here and keeps the dialog open. Fields
			// written before the exception stay in Settings.entries[slot].
			JOptionPane.showMessageDialog(owner, Language.getString(333), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when every check passed and every field was written.
		owner.dispose();

	}

}
