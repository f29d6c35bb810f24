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
	 * The Option10 spinner is editable only while Option8 is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		owner.getOption10Spinner().setEnabled(owner.getOption8Check().isSelected());
		owner.saveFields();
	}

}
