package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.IniSettings;

final class RemoveValueListener implements ActionListener {
  private final EditorPanel owner;

  RemoveValueListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // The tree row is saved so the same entry can be reselected after refresh clears it.
    int s = EditorPanel.getTree(owner).getLeadSelectionRow();

    ParameterType type = (ParameterType) EditorPanel.getTree(owner).getLastSelectedPathComponent();

    int selection = EditorPanel.getPrimaryTable(owner).getSelectedRow();

    // Codes after the selected row shift left one place and the last becomes 0, keeping used codes
    // packed at the front of the eight-element array.
    for (int i = selection; i < 7; i++)
      IniSettings.slots[type.index].codes[i] = IniSettings.slots[type.index].codes[i + 1];

    IniSettings.slots[type.index].codes[7] = 0;

    // Both tables are rebuilt from the updated codes, and both buttons are disabled until a new
    // row is selected.
    EditorPanel.getPrimaryTable(owner).setModel(
        new SettingsTableModel(true, IniSettings.slots[type.index].codes));
    EditorPanel.getSecondaryTable(owner).setModel(
        new SettingsTableModel(false, IniSettings.slots[type.index].codes));

    EditorPanel.getPrimaryActionButton(owner).setEnabled(false);
    EditorPanel.getSecondaryActionButton(owner).setEnabled(false);

    EditorPanel.refresh(owner);

    EditorPanel.getTree(owner).setSelectionRow(s);

    if (EditorPanel.getPrimaryTable(owner).getRowCount() > 0)
      EditorPanel.getPrimaryTable(owner).setRowSelectionInterval(0, 0);
  }
}
