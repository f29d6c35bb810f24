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
	 * Both the Option6 and Option7 spinners follow the Option5 box. The new state is saved at
	 * once.
	 */
	public final void itemStateChanged(ItemEvent foo)
	{
		owner.getOption6Spinner().setEnabled(owner.getOption5Check().isSelected());
		owner.getOption7Spinner().setEnabled(owner.getOption5Check().isSelected());
		owner.saveFields();
	}

}
