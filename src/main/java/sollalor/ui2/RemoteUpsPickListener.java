/*
 * Opens a modal UPS picker over the UpsPanel when its browse toggle becomes selected, and stores
 * the picked entry's index in the panel's value field. If nothing is picked, or the pick's index
 * is 0, the toggle is reset to unselected.
 */
package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.UpsPickerDialog;
import sollalor.Upsetup;

final class RemoteUpsPickListener implements ItemListener {
	private final UpsPanel panel;

	RemoteUpsPickListener(UpsPanel panel) {
		this.panel = panel;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		// The event also fires on deselection, including the setSelected(false) calls below, so
		// this guard keeps those calls from reopening the picker.
		if(UpsPanel.getBrowseToggle(this.panel).isSelected()) {
			UpsPickerDialog dialog = new UpsPickerDialog(Upsetup.mainFrame);
			Dimension prefSize = dialog.getPreferredSize();
			Dimension panelSize = this.panel.getSize();
			Point panelPos = this.panel.getLocationOnScreen();
			// Centres the modal dialog over the panel's bounds on the screen.
			dialog.setLocation((panelSize.width - prefSize.width) / 2 + panelPos.x, (panelSize.height - prefSize.height) / 2 + panelPos.y);
			dialog.setModal(true);
			dialog.show();
			// A null name after the modal dialog closes means no pick, so value is reset to 0.
			if (dialog.selectedName == null) {
				this.panel.value = 0;
				UpsPanel.getBrowseToggle(this.panel).setSelected(false);
			} else {
				this.panel.value = UpsPickerDialog.indexOf(dialog.selectedName);
				if (this.panel.value == 0) {
					UpsPanel.getBrowseToggle(this.panel).setSelected(false);
				}
			}
		}
	}
}
