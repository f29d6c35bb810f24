/*
 * Swaps the entry list's model when the type combo changes: index 0 shows the owner's upsEntries,
 * any other index its xtsEntries.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModelSwitchItemListener implements ItemListener
{
	private UpsSettingsPanel owner;
	
	ModelSwitchItemListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent foo)
	{
		if (owner.getTypeCombo().getSelectedIndex()==0)
			owner.getEntryList().setModel(owner.upsEntries);
		else
			owner.getEntryList().setModel(owner.xtsEntries);

	}

}
