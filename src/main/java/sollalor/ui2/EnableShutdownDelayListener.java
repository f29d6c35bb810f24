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
	 * The shutdown delay spinner is editable only while shutdown is checked. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		// The event is never consulted, and only the box's current selection decides whether the
		// spinner is editable.
		owner.getShutdownDelaySpinner().setEnabled(owner.getShutdownCheck().isSelected());
		owner.saveFields();
	}

}
