package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableGroupListener implements ItemListener {
  private final EditorPanel owner;

  EnableGroupListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  /**
   * Disabling the group turns off all its inputs and the tree.
   */
  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getNameField(owner).setEnabled(EditorPanel.getEnableCheckBox(owner).isSelected());
    EditorPanel.getFrequencyField(owner).setEnabled(EditorPanel.getEnableCheckBox(owner).isSelected());
    EditorPanel.getDescriptionField(owner).setEnabled(EditorPanel.getEnableCheckBox(owner).isSelected());
    EditorPanel.getUnitField(owner).setEnabled(EditorPanel.getEnableCheckBox(owner).isSelected());
    EditorPanel.getTree(owner).setEnabled(EditorPanel.getEnableCheckBox(owner).isSelected());

    // Re-enabling does not turn the three checkboxes, spinners and labels back on; only disabling
    // touches them.
    if (!EditorPanel.getEnableCheckBox(owner).isSelected()) {
      EditorPanel.getSecondaryCheckBox(owner).setEnabled(false);
      EditorPanel.getPrimaryCheckBox(owner).setEnabled(false);
      EditorPanel.getTertiaryCheckBox(owner).setEnabled(false);

      EditorPanel.getSecondarySpinner(owner).setEnabled(false);
      EditorPanel.getPrimarySpinner(owner).setEnabled(false);
      EditorPanel.getTertiarySpinner(owner).setEnabled(false);

      EditorPanel.getSecondaryLabel(owner).setEnabled(false);
      EditorPanel.getPrimaryLabel(owner).setEnabled(false);
      EditorPanel.getTertiaryLabel(owner).setEnabled(false);
    }
  }
}
