package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Messages;
import sollalor.Settings;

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
			JOptionPane.showMessageDialog(this.dialog, Messages.get(376), "", 0);
		} else {
			int typeIndex = 0;
			// typeIndex stays 0 when no type name among the 16 matches the selected item.
			for (int i = 0; i < 16; ++i) {
				if (Settings.types[i].name.equals(RowEditDialog.getTypeCombo(this.dialog).getSelectedItem())) {
					typeIndex = RowEditDialog.getTypeCombo(this.dialog).getSelectedIndex();
				}
			}
			// Reject a type/index pair already used by another entry
			for (int i = 0; i < 32; ++i) {
				// The entry being edited is skipped so it can be saved with its own type and index
				// unchanged.
				if (Settings.entries[i].type == typeIndex && i != this.index
						&& Settings.entries[i].index == ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue()) {
					JOptionPane.showMessageDialog(this.dialog, Messages.get(377), "", 0);
					return;
				}
			}
			Settings.entries[this.index].name = RowEditDialog.getNameField(this.dialog).getText();
			Settings.entries[this.index].mode = RowEditDialog.getModeCombo(this.dialog).getSelectedIndex();
			Settings.entries[this.index].type = typeIndex;
			Settings.entries[this.index].index = ((Integer)RowEditDialog.getIndexSpinner(this.dialog).getValue()).intValue();
			Settings.entries[this.index].minimum = ((Integer)RowEditDialog.getMinSpinner(this.dialog).getValue()).intValue();
			Settings.entries[this.index].maximum = ((Integer)RowEditDialog.getMaxSpinner(this.dialog).getValue()).intValue();
			// Stored as tenths offset by 200, e.g. 1.5 becomes 215 and -20.0 becomes 0; the cast
			// truncates.
			Settings.entries[this.index].rate = (int)(((Double)RowEditDialog.getRateSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			Settings.entries[this.index].limit = (int)(((Double)RowEditDialog.getLimitSpinner(this.dialog).getValue()).doubleValue() * 10.0D + 200.0D);
			Settings.entries[this.index].optionA = RowEditDialog.getSecondCheckA(this.dialog).isSelected() ? 1 : 0;
			Settings.entries[this.index].optionB = RowEditDialog.getSecondCheckB(this.dialog).isSelected() ? 1 : 0;
			// States B and C are reset on each save.
			Settings.entries[this.index].stateB = 0;
			Settings.entries[this.index].optionC = RowEditDialog.getSecondCheckC(this.dialog).isSelected() ? 1 : 0;
			Settings.entries[this.index].stateC = 0;
			this.dialog.dispose();
		}
	}
}
