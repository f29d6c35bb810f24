package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class SecondaryToggleListener implements ItemListener {
  private final EditorPanel owner;

  SecondaryToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getSecondarySpinner(owner).setEnabled(EditorPanel.getSecondaryCheckBox(owner).isSelected());
    EditorPanel.getSecondaryLabel(owner).setEnabled(EditorPanel.getSecondaryCheckBox(owner).isSelected());

    // When neither primary nor secondary is checked, tertiary is disabled and unchecked.
    boolean both = !EditorPanel.getPrimaryCheckBox(owner).isSelected()
        && !EditorPanel.getSecondaryCheckBox(owner).isSelected();

    EditorPanel.getTertiaryCheckBox(owner).setEnabled(!both);

    if (both) EditorPanel.getTertiaryCheckBox(owner).setSelected(false);

    try {
      int s = ((ParameterType) EditorPanel.getTree(owner).getLastSelectedPathComponent()).index;

      // Enabled stores the spinner value and flag 1; disabled stores 0 for both.
      if (EditorPanel.getSecondaryCheckBox(owner).isSelected()) {
        IniSettings.slots[s].secondaryValue = ((Integer) EditorPanel.getSecondarySpinner(owner).getValue()).intValue();
        IniSettings.slots[s].secondaryEnabled = 1;
      } else {
        IniSettings.slots[s].secondaryValue = 0;
        IniSettings.slots[s].secondaryEnabled = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
