package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableNetMessageListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	EnableNetMessageListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The net message delay and interval spinners follow the net message box. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		// The box is read through the owner, not from the event, so both spinners always match its
		// current state.
		owner.getNetMessageDelaySpinner().setEnabled(owner.getNetMessageCheck().isSelected());
		owner.getNetMessageIntervalSpinner().setEnabled(owner.getNetMessageCheck().isSelected());
		owner.saveFields();
	}

}
