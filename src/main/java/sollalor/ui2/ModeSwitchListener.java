/*
 * Enables and disables two groups of SensorEditDialog controls from the mode combo's selected
 * index. The min/max labels and spinners form the first group, and the three checks with their
 * label form the second. Index 0 disables both groups, 1 enables only the first, and 2 enables
 * only the second.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ModeSwitchListener implements ItemListener {
	private final SensorEditDialog owner;

	ModeSwitchListener(SensorEditDialog owner) {
		this.owner = owner;
	}

	public final void itemStateChanged(ItemEvent itemEvent) {
		// Any other index, such as -1 with nothing selected, matches no case and leaves both
		// groups as they were.
		switch (SensorEditDialog.getModeCombo(this.owner).getSelectedIndex()) {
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
		SensorEditDialog.getSecondCheckA(this.owner).setEnabled(enabled);
		SensorEditDialog.getSecondGroupLabel(this.owner).setEnabled(enabled);
		SensorEditDialog.getSecondCheckB(this.owner).setEnabled(enabled);
		SensorEditDialog.getSecondCheckC(this.owner).setEnabled(enabled);
	}

	private void setFirstGroupEnabled(boolean enabled) {
		SensorEditDialog.getMinLabel(this.owner).setEnabled(enabled);
		SensorEditDialog.getMaxLabel(this.owner).setEnabled(enabled);
		SensorEditDialog.getMinSpinner(this.owner).setEnabled(enabled);
		SensorEditDialog.getMaxSpinner(this.owner).setEnabled(enabled);
	}
}
