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
 * when every check passes does it write the fields into IniSettings.upsEntries[slot] and close the
 * dialog.
 */
final class UpsSaveListener implements ActionListener
{
	private int slot;
	private UpsEditDialog owner;
	
	/**
	 * Slot is the index into IniSettings.upsEntries that this dialog writes; the duplicate check
	 * compares it with 0 to 15.
	 */
	UpsSaveListener(UpsEditDialog owner, int slot)
	{
		this.owner = owner;
		this.slot = slot;
	}
	
	public final void actionPerformed(ActionEvent fooEvent)
	{
		//test the input
		if (owner.getNameField().getText().length() == 0)
		{
			// The length check does not trim, so a name of only spaces passes.
			JOptionPane.showMessageDialog(owner, Language.getString(248), "", JOptionPane.ERROR_MESSAGE);
			return;
		}

		try
		{
			// The cleaned comment must not be empty. The raw comment text is still what gets
			// stored as model.
			if (IniSettings.checkModel(owner.getCommentField().getText()).length() == 0)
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
				// The loop reads slots 0 to 15, so upsEntries must hold at least 16 entries with
				// non-null names; otherwise the exception lands in the catch below and the dialog
				// shows message 333.
				for (int i = 0; i < 16; i++)
				{
					if ((IniSettings.upsEntries[i].name.length() > 0) && (IniSettings.upsEntries[i].connection==0))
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
				//test the host field, if network-device is selected
				if (owner.getHostField().getText().length() == 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				try
				{
					// A host that cannot be resolved gets the same message as an empty host field.
					InetAddress.getByName(owner.getHostField().getText());
				}
				catch (UnknownHostException uhe)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(251), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
				// The cast needs the spinner model to hold Integer values; any other type throws
				// and is reported with message 333.
				if ((Integer)owner.getTimeoutSpinner().getValue() <= 0)
				{
					JOptionPane.showMessageDialog(owner, Language.getString(252), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			

			// Each delay is checked only while its own box is checked.
			if (owner.getOffCheck().getSelectedObjects() != null)
			if ((Integer)owner.getOffDelaySpinner().getValue() < 0)
			{
				JOptionPane.showMessageDialog(owner, Language.getString(253), "", JOptionPane.ERROR_MESSAGE);
				return;
			}

			if (owner.getForceOffCheck().getSelectedObjects() != null)
			if ((Integer)owner.getForceOffDelaySpinner().getValue() <= 0)
			{
				// Unlike the off delay, which may be 0, the force-off delay has to be at least 1.
				JOptionPane.showMessageDialog(owner, Language.getString(254), "", JOptionPane.ERROR_MESSAGE);
				return;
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
			IniSettings.upsEntries[slot].name = owner.getNameField().getText();
			IniSettings.upsEntries[slot].type = owner.getCommentField().getText();
			IniSettings.upsEntries[slot].serial = owner.getSerialField().getText();

			// Any selection other than the local radio is stored as connection type 3.
			if (owner.getLocalRadio().getSelectedObjects() != null)
				IniSettings.upsEntries[slot].connection = 0;
			else
				IniSettings.upsEntries[slot].connection = 3;

			IniSettings.upsEntries[slot].port = owner.getPortField().getText();
			// The priority is narrowed to a byte, so values outside -128 to 127 wrap; for example
			// 200 is stored as -56.
			IniSettings.upsEntries[slot].address = (byte)((Number)owner.getPrioritySpinner().getValue()).intValue();
			IniSettings.upsEntries[slot].ipAddress = owner.getHostField().getText();
			IniSettings.upsEntries[slot].device = ((Integer)owner.getTimeoutSpinner().getValue()).intValue();

			//get AutoStart parent; if unchecked, the null-parent is used
			if (owner.getAutoStartCheck().getSelectedObjects() != null)
				IniSettings.upsEntries[slot].message = (byte)owner.pickedUpsNumber;
			else
				IniSettings.upsEntries[slot].message = 0;   //null-parent

			// Shutdown counts as enabled when either the off box or the force-off box is checked.
			IniSettings.upsEntries[slot].systemShutdown = (byte)((owner.getOffCheck().isSelected()||owner.getForceOffCheck().isSelected())?1:0);
			// DelayAllow follows only the off box and LeadAllow only the force-off box, while
			// systemShutdown above is set by either.
			IniSettings.upsEntries[slot].systemShutDelayAllow = (byte)(owner.getOffCheck().isSelected() ? 1 : 0);
			IniSettings.upsEntries[slot].systemShutLeadAllow = (byte)(owner.getForceOffCheck().isSelected()?1:0);
			// Both delays are stored even when their box is unchecked, and those values skip the
			// checks above.
			IniSettings.upsEntries[slot].systemShutdownDelay = (Integer)owner.getOffDelaySpinner().getValue();
			IniSettings.upsEntries[slot].systemShutdownLead = (Integer)owner.getForceOffDelaySpinner().getValue();

			IniSettings.upsEntries[slot].upsShutdown = (byte)(owner.getSleepCheck().isSelected()?1:0);
			IniSettings.upsEntries[slot].upsShutdownDelay = (Integer)owner.getSleepDelaySpinner().getValue();

			// UpsReboot is always set to 1; nothing in the dialog changes it.
			IniSettings.upsEntries[slot].upsReboot = (byte)1;
			IniSettings.upsEntries[slot].haveSensor = (byte)(owner.getSensorCheck().isSelected()?1:0);
		}
		catch (Exception ex)
		{
			// Any exception in the checks or writes ends up here and keeps the dialog open. Fields
			// written before the exception stay in IniSettings.upsEntries[slot].
			JOptionPane.showMessageDialog(owner, Language.getString(333), "", JOptionPane.ERROR_MESSAGE);
			return;
		}
		// Reached only when every check passed and every field was written.
		owner.dispose();

	}

}
