package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The primary toggle enables or disables its target, the path field and the secondary target
 * together.
 */
final class ToggleGroupListener implements ItemListener {
	private final ConfigDialog panel;

	ToggleGroupListener(ConfigDialog panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		boolean enabled = ConfigDialog.getPrimaryToggle(this.panel).isSelected();
		ConfigDialog.getPrimaryTargetA(this.panel).setEnabled(enabled);
		ConfigDialog.getPathField(this.panel).setEnabled(enabled);
		ConfigDialog.getSecondaryTarget(this.panel).setEnabled(enabled);
	}
}
