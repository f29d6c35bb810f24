/*
 * Calls saveFields on the owning UpsSettingsPanel for every change event, so each new value is
 * stored at once.
 */
package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class NetMessageDelaySaveListener implements ChangeListener
{
	private UpsSettingsPanel owner;
	
	NetMessageDelaySaveListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent foo)
	{
		owner.saveFields();
	}

}
