package sollalor.ui2;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.SelectionDialog;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class OpenDialogListener implements ItemListener {
	private final ConfigDialog panel;

	OpenDialogListener(ConfigDialog panel) {
		this.panel = panel;
	}

	/**
	 * Runs only on selection; a cancelled or unresolved choice sets value to 0 and clears the
	 * toggle again.
	 */
	public final void itemStateChanged(ItemEvent itemEvent) {
		if(ConfigDialog.getBrowseToggle(this.panel).isSelected()) {
			SelectionDialog dialog;
			Dimension prefSize = (dialog = new SelectionDialog(Upsetup.mainFrame)).getPreferredSize();
			Dimension panelSize = this.panel.getSize();
			Point panelPos = this.panel.getLocation();
			// Centres the modal dialog over the panel's bounds.
			dialog.setLocation((panelSize.width - prefSize.width) / 2 + panelPos.x, (panelSize.height - prefSize.height) / 2 + panelPos.y);
			dialog.setModal(true);
			dialog.show();
			if (dialog.selected == null) {
				this.panel.value = 0;
				ConfigDialog.getBrowseToggle(this.panel).setSelected(false);
			} else {
				// A selection that resolves to 0 is treated like a cancel.
				this.panel.value = IniSettings.resolve(dialog.selected);
				if (this.panel.value == 0) {
					ConfigDialog.getBrowseToggle(this.panel).setSelected(false);
				}
			}
		}
	}
}
