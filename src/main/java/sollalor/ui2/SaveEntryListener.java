package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Writes the dialog's fields into IniSettings.sensorEntries[index]; an empty name or a duplicate
 * UPS and index shows an error and keeps the dialog open.
 */
final class SaveEntryListener implements ActionListener {
	private final RowEditDialog dialog;
	private final int index;

	SaveEntryListener(RowEditDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		if (RowEditDialog.getNameField(this.dialog).getText().length() == 0) {
			JOptionPane.showMessageDialog(this.dialog, Language.getString(376), "", JOptionPane.ERROR_MESSAGE);
		} else {
			int upsNumber = 0;
			// upsNumber stays 0 when no UPS name among the 16 matches the selected item.
			for (int i = 0; i < 16; ++i) {
				if (IniSettings.upsEntries[i].name.equals(RowEditDialog.getUpsCombo(this.dialog).getSelectedItem())) {
					upsNumber = RowEditDialog.getUpsCombo(this.dialog).getSelectedIndex();
				}
			}
			// Reject a UPS/index pair already used by another entry
			for (int i = 0; i < 32; ++i) {
				// The entry being edited is skipped so it can be saved with its own UPS and index
				// unchanged.
				if (IniSettings.sensorEntries[i].pollInterval == upsNumber && i != this.index
						&& IniSettings.sensorEntries[i].timeout == ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue()) {
					JOptionPane.showMessageDialog(this.dialog, Language.getString(377), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			IniSettings.sensorEntries[this.index].hostAddress = RowEditDialog.getNameField(this.dialog).getText();
			IniSettings.sensorEntries[this.index].port = RowEditDialog.getModeCombo(this.dialog).getSelectedIndex();
			IniSettings.sensorEntries[this.index].pollInterval = upsNumber;
			IniSettings.sensorEntries[this.index].timeout = ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue();
			IniSettings.sensorEntries[this.index].retries = ((Integer)RowEditDialog.getMinSpinner(this.dialog).getValue()).intValue();
			IniSettings.sensorEntries[this.index].protocol = ((Integer)RowEditDialog.getMaxSpinner(this.dialog).getValue()).intValue();
			// Stored as tenths offset by 200, e.g. 1.5 becomes 215 and -20.0 becomes 0; the cast
			// truncates.
			IniSettings.sensorEntries[this.index].mode = (int)(((Double)RowEditDialog.getRateSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.sensorEntries[this.index].flags = (int)(((Double)RowEditDialog.getLimitSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.sensorEntries[this.index].unitId = RowEditDialog.getSecondCheckA(this.dialog).isSelected() ? 1 : 0;
			IniSettings.sensorEntries[this.index].status = RowEditDialog.getSecondCheckB(this.dialog).isSelected() ? 1 : 0;
			// States B and C are reset on each save.
			IniSettings.sensorEntries[this.index].ident = 0;
			IniSettings.sensorEntries[this.index].maxRetries = RowEditDialog.getSecondCheckC(this.dialog).isSelected() ? 1 : 0;
			IniSettings.sensorEntries[this.index].lastError = 0;
			this.dialog.dispose();
		}
	}
}
