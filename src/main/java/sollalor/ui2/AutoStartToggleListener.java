package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.UpsPickerDialog;
import sollalor.Upsetup;

/**
 * Lets the user pick the AutoStart parent from a modal picker and keeps its index in
 * owner.pickedUpsNumber.
 */
final class AutoStartToggleListener implements ItemListener
{
	private UpsEditDialog owner;
	
	AutoStartToggleListener(UpsEditDialog owner)
	{
		this.owner = owner;
	}

	/**
	 * Unchecking also fires this listener, and so does the setSelected(false) below. Both cases
	 * return at the first check.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		//only when AutoStart is checked
		if (owner.getAutoStartCheck().isSelected()==false)
			return;

		UpsPickerDialog dlg = new UpsPickerDialog(Upsetup.mainFrame);
		Dimension dlgSize = dlg.getPreferredSize();
		Dimension frmSize = owner.getSize();
		Point loc = owner.getLocation();
		// Centres the picker over the edit dialog.
		dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
		dlg.setModal(true);
		dlg.show();

		// Cancelling the picker falls back to the null-parent 0.
		if (dlg.selectedName==null)
		{
			owner.pickedUpsNumber = 0;
			owner.getAutoStartCheck().setSelected(false);
			return;
		}

		owner.pickedUpsNumber = UpsPickerDialog.indexOf(dlg.selectedName);

		//index 0 (null-parent) unchecks the option
		if (owner.pickedUpsNumber == 0)
		{
			owner.getAutoStartCheck().setSelected(false);
		}

	}

}
