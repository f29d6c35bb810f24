/*
 * Ties the UpsPanel's secondary toggle to its two linked target controls, enabling both only while
 * the toggle is selected.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class UdpToggleListener implements ItemListener {
	private final UpsPanel panel;

	UdpToggleListener(UpsPanel panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		boolean enabled = UpsPanel.getSecondaryToggle(this.panel).isSelected();
		UpsPanel.getLinkedTargetA(this.panel).setEnabled(enabled);
		UpsPanel.getLinkedTargetB(this.panel).setEnabled(enabled);
	}
}
