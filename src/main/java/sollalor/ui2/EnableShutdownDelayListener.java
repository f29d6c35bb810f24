package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableShutdownDelayListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	EnableShutdownDelayListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	/**
	 * The Option8 spinner is editable only while Option6 is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		owner.getOption8Spinner().setEnabled(owner.getOption6Check().isSelected());
		owner.saveFields();
	}

}
