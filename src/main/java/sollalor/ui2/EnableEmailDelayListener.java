package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableEmailDelayListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	EnableEmailDelayListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The email delay spinner is editable only while email is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		// Reads the box rather than the event, so the spinner always matches the box.
		owner.getEmailDelaySpinner().setEnabled(owner.getEmailCheck().isSelected());
		owner.saveFields();
	}

}
