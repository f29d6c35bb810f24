/*
 * Ties the UpsPanel's primary toggle to three controls: the path field and the two target controls
 * are enabled while the toggle is selected and disabled otherwise.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class HttpToggleListener implements ItemListener {
	private final UpsPanel panel;

	HttpToggleListener(UpsPanel panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		boolean enabled = UpsPanel.getPrimaryToggle(this.panel).isSelected();
		UpsPanel.getPrimaryTargetA(this.panel).setEnabled(enabled);
		UpsPanel.getPathField(this.panel).setEnabled(enabled);
		UpsPanel.getSecondaryTarget(this.panel).setEnabled(enabled);
	}
}
