package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableCallDelayListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	EnableCallDelayListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The call delay spinner is editable only while call is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		// Reads the box rather than the event, so the spinner always matches the box.
		owner.getCallDelaySpinner().setEnabled(owner.getCallCheck().isSelected());
		owner.saveFields();
	}

}
