package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The secondary toggle enables or disables both linked targets.
 */
final class ToggleLinkedListener implements ItemListener {
	private final ConfigDialog panel;

	ToggleLinkedListener(ConfigDialog panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		boolean enabled = ConfigDialog.getSecondaryToggle(this.panel).isSelected();
		ConfigDialog.getLinkedTargetA(this.panel).setEnabled(enabled);
		ConfigDialog.getLinkedTargetB(this.panel).setEnabled(enabled);
	}
}
