/*
 * Calls saveFields on the owning UpsSettingsPanel whenever a change event arrives, storing each
 * new value at once.
 */
package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class EmailDelaySaveListener implements ChangeListener
{
	private UpsSettingsPanel owner;
	
	EmailDelaySaveListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent foo)
	{
		owner.saveFields();
	}

}
