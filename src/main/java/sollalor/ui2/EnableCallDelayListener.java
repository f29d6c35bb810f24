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
	 * The Option11 spinner is editable only while Option9 is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		owner.getOption11Spinner().setEnabled(owner.getOption9Check().isSelected());
		owner.saveFields();
	}

}
