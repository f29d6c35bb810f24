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
		// Written on every spinner change. byteValue keeps only values from -128 to 127 unchanged.
		IniSettings.frequency = ((Number)owner.getFrequencySpinner().getValue()).byteValue();
	}

}
