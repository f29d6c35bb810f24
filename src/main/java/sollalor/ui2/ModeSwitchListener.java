package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Mode 0 disables both groups, 1 enables only the first, 2 enables only the second; other indexes
 * change nothing.
 */
final class ModeSwitchListener implements ItemListener {
	private final RowEditDialog owner;

	ModeSwitchListener(RowEditDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		switch (RowEditDialog.getModeCombo(this.owner).getSelectedIndex()) {
		case 0:
			setFirstGroupEnabled(false);
			setSecondGroupEnabled(false);
			break;
		case 1:
			setFirstGroupEnabled(true);
			setSecondGroupEnabled(false);
			break;
		case 2:
			setFirstGroupEnabled(false);
			setSecondGroupEnabled(true);
		}

	}

	private void setSecondGroupEnabled(boolean enabled) {
		RowEditDialog.getSecondCheckA(this.owner).setEnabled(enabled);
		RowEditDialog.getSecondGroupLabel(this.owner).setEnabled(enabled);
		RowEditDialog.getSecondCheckB(this.owner).setEnabled(enabled);
		RowEditDialog.getSecondCheckC(this.owner).setEnabled(enabled);
	}

	private void setFirstGroupEnabled(boolean enabled) {
		RowEditDialog.getMinLabel(this.owner).setEnabled(enabled);
		RowEditDialog.getMaxLabel(this.owner).setEnabled(enabled);
		RowEditDialog.getMinSpinner(this.owner).setEnabled(enabled);
		RowEditDialog.getMaxSpinner(this.owner).setEnabled(enabled);
	}
}
