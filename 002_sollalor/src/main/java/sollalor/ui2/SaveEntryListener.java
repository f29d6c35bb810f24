package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

/**
 * Writes the dialog's fields into Settings.entries[index]; an empty name or a duplicate type and
 * index shows an error and keeps the dialog open.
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
			JOptionPane.showMessageDialog(this.dialog, Language.getString(376), "", 0);
		} else {
			int typeIndex = 0;
			// typeIndex stays 0 when no type name among the 16 matches the selected item.
			for (int i = 0; i < 16; ++i) {
				if (IniSettings.types[i].name.equals(RowEditDialog.getTypeCombo(this.dialog).getSelectedItem())) {
					typeIndex = RowEditDialog.getTypeCombo(this.dialog).getSelectedIndex();
				}
			}
			// Reject a type/index pair already used by another entry
			for (int i = 0; i < 32; ++i) {
				// The entry being edited is skipped so it can be saved with its own type and index
				// unchanged.
				if (IniSettings.entries[i].type == typeIndex && i != this.index
						&& IniSettings.entries[i].index == ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue()) {
					JOptionPane.showMessageDialog(this.dialog, Language.getString(377), "", 0);
					return;
				}
			}
			IniSettings.entries[this.index].name = RowEditDialog.getNameField(this.dialog).getText();
			IniSettings.entries[this.index].mode = RowEditDialog.getModeCombo(this.dialog).getSelectedIndex();
			IniSettings.entries[this.index].type = typeIndex;
			IniSettings.entries[this.index].index = ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue();
			IniSettings.entries[this.index].minimum = ((Integer)RowEditDialog.getMinSpinner(this.dialog).getValue()).intValue();
			IniSettings.entries[this.index].maximum = ((Integer)RowEditDialog.getMaxSpinner(this.dialog).getValue()).intValue();
			// Stored as tenths offset by 200, e.g. 1.5 becomes 215 and -20.0 becomes 0; the cast
			// truncates.
			IniSettings.entries[this.index].rate = (int)(((Double)RowEditDialog.getRateSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.entries[this.index].limit = (int)(((Double)RowEditDialog.getLimitSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			IniSettings.entries[this.index].optionA = RowEditDialog.getSecondCheckA(this.dialog).isSelected() ? 1 : 0;
			IniSettings.entries[this.index].optionB = RowEditDialog.getSecondCheckB(this.dialog).isSelected() ? 1 : 0;
			// States B and C are reset on each save.
			IniSettings.entries[this.index].stateB = 0;
			IniSettings.entries[this.index].optionC = RowEditDialog.getSecondCheckC(this.dialog).isSelected() ? 1 : 0;
			IniSettings.entries[this.index].stateC = 0;
			this.dialog.dispose();
		}
	}
}
