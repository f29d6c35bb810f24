package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableSmsDelayListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	EnableSmsDelayListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The SMS delay spinner is editable only while SMS is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		// saveFields runs after the spinner state is set, so it sees the spinner already enabled
		// or disabled.
		owner.getSmsDelaySpinner().setEnabled(owner.getSmsCheck().isSelected());
		owner.saveFields();
	}

}
