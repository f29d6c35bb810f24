/*
 * Closes the SensorEditDialog on action by disposing it, without reading or saving any of its
 * fields.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {
	private final SensorEditDialog dialog;

	CloseDialogListener(SensorEditDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		this.dialog.dispose();
	}
}
