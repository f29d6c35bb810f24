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
	 * The Option9 spinner is editable only while Option7 is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		owner.getOption9Spinner().setEnabled(owner.getOption7Check().isSelected());
		owner.saveFields();
	}

}
