package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class PrimaryToggleListener implements ItemListener {
  private final EditorPanel owner;

  PrimaryToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getPrimarySpinner(owner).setEnabled(EditorPanel.getPrimaryCheckBox(owner).isSelected());
    EditorPanel.getPrimaryLabel(owner).setEnabled(EditorPanel.getPrimaryCheckBox(owner).isSelected());

    // The tertiary option is only available while at least one of primary or secondary is enabled;
    // otherwise it is also cleared.
    boolean both = !EditorPanel.getPrimaryCheckBox(owner).isSelected()
        && !EditorPanel.getSecondaryCheckBox(owner).isSelected();

    EditorPanel.getTertiaryCheckBox(owner).setEnabled(!both);

    if (both) EditorPanel.getTertiaryCheckBox(owner).setSelected(false);

    // Any failure, such as no tree selection, is swallowed after printing a marker, leaving the
    // settings unchanged.
    try {
      int s = ((ParameterType) EditorPanel.getTree(owner).getLastSelectedPathComponent()).index;

      if (EditorPanel.getPrimaryCheckBox(owner).getSelectedObjects() != null) {
        IniSettings.slots[s].primaryValue = ((Integer) EditorPanel.getPrimarySpinner(owner).getValue()).intValue();
        // An enabled option stores the spinner value with flag 1; a disabled one resets both to 0.
        IniSettings.slots[s].primaryEnabled = 1;
      } else {
        IniSettings.slots[s].primaryValue = 0;
        IniSettings.slots[s].primaryEnabled = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
