package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class TertiaryToggleListener implements ItemListener {
  private final EditorPanel owner;

  TertiaryToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getTertiarySpinner(owner).setEnabled(EditorPanel.getTertiaryCheckBox(owner).isSelected());
    EditorPanel.getTertiaryLabel(owner).setEnabled(EditorPanel.getTertiaryCheckBox(owner).isSelected());

    // Failures such as having no selected entry are swallowed after printing a marker.
    try {
      int s = ((ParameterType) EditorPanel.getTree(owner).getLastSelectedPathComponent()).index;

      // Enabled stores the spinner value and flag 1; disabled stores 0 for both.
      if (EditorPanel.getTertiaryCheckBox(owner).getSelectedObjects() != null) {
        IniSettings.slots[s].tertiaryValue = ((Integer) EditorPanel.getTertiarySpinner(owner).getValue()).intValue();
        IniSettings.slots[s].tertiaryEnabled = 1;
      } else {
        IniSettings.slots[s].tertiaryValue = 0;
        IniSettings.slots[s].tertiaryEnabled = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
