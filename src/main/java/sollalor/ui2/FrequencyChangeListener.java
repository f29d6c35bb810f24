package sollalor.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sollalor.IniSettings;

final class FrequencyChangeListener implements ChangeListener
{
	private SetupPanel owner;
	
	FrequencyChangeListener(SetupPanel owner)
	{
		this.owner = owner;
	}

	public final void stateChanged(ChangeEvent foo)
	{
		// Written on every spinner change; the spinner stops at 127, the largest byte value.
		IniSettings.networkCheckRate = ((Number)SetupPanel.getFrequencySpinner(owner).getValue()).byteValue();
	}

}
