package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the data log rate, min and max spinners and their labels only while the data log box
 * is ticked.
 */
final class DataLogToggleListener implements ItemListener {
	private final SettingsPanel panel;

	DataLogToggleListener(SettingsPanel panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		// Reads the box itself rather than the event, so the result always matches the box.
		boolean enabled = SettingsPanel.getDataLogCheckBox(this.panel).isSelected();
		SettingsPanel.getDataLogRateSpinner(this.panel).setEnabled(enabled);
		SettingsPanel.getDataLogMinSpinner(this.panel).setEnabled(enabled);
		SettingsPanel.getDataLogMaxSpinner(this.panel).setEnabled(enabled);
		// Labels are disabled along with their spinners so the greyed state is visible.
		SettingsPanel.getDataLogRateLabel(this.panel).setEnabled(enabled);
		SettingsPanel.getDataLogMinLabel(this.panel).setEnabled(enabled);
		SettingsPanel.getDataLogMaxLabel(this.panel).setEnabled(enabled);
	}
}
