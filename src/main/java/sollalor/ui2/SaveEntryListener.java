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
	private final SensorEditDialog dialog;
	private final int index;

	SaveEntryListener(SensorEditDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		if (SensorEditDialog.getNameField(this.dialog).getText().length() == 0) {
			JOptionPane.showMessageDialog(this.dialog, Language.getString(376), "", JOptionPane.ERROR_MESSAGE);
		} else {
			int upsNumber = 0;
			// upsNumber stays 0 when no UPS name among the 16 matches the selected item.
			for (int i = 0; i < 16; ++i) {
				if (IniSettings.upsEntries[i].name.equals(SensorEditDialog.getUpsCombo(this.dialog).getSelectedItem())) {
					upsNumber = SensorEditDialog.getUpsCombo(this.dialog).getSelectedIndex();
				}
			}
			// Reject a UPS/index pair already used by another entry
			for (int i = 0; i < 32; ++i) {
				// The entry being edited is skipped so it can be saved with its own UPS and index
				// unchanged.
				if (IniSettings.sensorEntries[i].indexUps == upsNumber && i != this.index
						&& IniSettings.sensorEntries[i].indexSensor == ((Integer)SensorEditDialog.getIndexSpinner(this.dialog).getValue()).intValue()) {
					JOptionPane.showMessageDialog(this.dialog, Language.getString(377), "", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			IniSettings.sensorEntries[this.index].name = SensorEditDialog.getNameField(this.dialog).getText();
			IniSettings.sensorEntries[this.index].sensorType = SensorEditDialog.getModeCombo(this.dialog).getSelectedIndex();
			IniSettings.sensorEntries[this.index].indexUps = upsNumber;
			IniSettings.sensorEntries[this.index].indexSensor = ((Integer)SensorEditDialog.getIndexSpinner(this.dialog).getValue()).intValue();
			IniSettings.sensorEntries[this.index].humThrUp = ((Integer)SensorEditDialog.getMinSpinner(this.dialog).getValue()).intValue();
			IniSettings.sensorEntries[this.index].humThrDown = ((Integer)SensorEditDialog.getMaxSpinner(this.dialog).getValue()).intValue();
			// Stored as tenths offset by 200, e.g. 1.5 becomes 215 and -20.0 becomes 0; the cast
			// truncates.
			IniSettings.sensorEntries[this.index].tempThrUp = (int)(((Double)SensorEditDialog.getRateSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.sensorEntries[this.index].tempThrDown = (int)(((Double)SensorEditDialog.getLimitSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.sensorEntries[this.index].dgInputNormalOpen = SensorEditDialog.getSecondCheckA(this.dialog).isSelected() ? 1 : 0;
			IniSettings.sensorEntries[this.index].dgOutputEnableUps = SensorEditDialog.getSecondCheckB(this.dialog).isSelected() ? 1 : 0;
			// States B and C are reset on each save.
			IniSettings.sensorEntries[this.index].dgOutputUps = 0;
			IniSettings.sensorEntries[this.index].dgOutputEnableSensor = SensorEditDialog.getSecondCheckC(this.dialog).isSelected() ? 1 : 0;
			IniSettings.sensorEntries[this.index].dgOutputSensor = 0;
			this.dialog.dispose();
		}
	}
}
