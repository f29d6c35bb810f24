package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.IniSettings;

final class RemoveGroupMemberListener implements ActionListener {
  private final EditorPanel owner;

  RemoveGroupMemberListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // The tree row is saved so the same entry can be reselected after refresh clears it.
    int treeRow = EditorPanel.getSettingsTree(owner).getLeadSelectionRow();

    ParameterType type = (ParameterType) EditorPanel.getSettingsTree(owner).getLastSelectedPathComponent();

    int selection = EditorPanel.getMemberTable(owner).getSelectedRow();

    // Codes after the selected row shift left one place and the last becomes 0, keeping used codes
    // packed at the front of the eight-element array.
    for (int i = selection; i < 7; i++)
      IniSettings.groupEntries[type.index].upsList[i] = IniSettings.groupEntries[type.index].upsList[i + 1];

    IniSettings.groupEntries[type.index].upsList[7] = 0;

    // Both tables are rebuilt from the updated codes, and both buttons are disabled until a new
    // row is selected.
    EditorPanel.getMemberTable(owner).setModel(
        new GroupUpsTableModel(true, IniSettings.groupEntries[type.index].upsList));
    EditorPanel.getAvailableTable(owner).setModel(
        new GroupUpsTableModel(false, IniSettings.groupEntries[type.index].upsList));

    EditorPanel.getAddMemberButton(owner).setEnabled(false);
    EditorPanel.getRemoveMemberButton(owner).setEnabled(false);

    EditorPanel.refreshTreeOf(owner);

    EditorPanel.getSettingsTree(owner).setSelectionRow(treeRow);

    if (EditorPanel.getMemberTable(owner).getRowCount() > 0)
      EditorPanel.getMemberTable(owner).setRowSelectionInterval(0, 0);
  }
}
