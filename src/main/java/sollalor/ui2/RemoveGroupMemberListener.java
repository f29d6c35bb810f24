/*
 * Removes the selected member from the group selected in the tree by shifting the later entries of
 * its eight-slot list down by one and putting a 0 in the last slot. This keeps the codes packed
 * ahead of the zeros, which the first-zero slot search in the add-member listener relies on. Both
 * tables are then rebuilt, the tree is refreshed and its selection is restored.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.IniSettings;

final class RemoveGroupMemberListener implements ActionListener {
  private final ParallelGroupsDialog owner;

  RemoveGroupMemberListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // Saved so the same tree row can be selected again after refreshTreeOf.
    int treeRow = ParallelGroupsDialog.getSettingsTree(owner).getLeadSelectionRow();

    GroupTreeNode type = (GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent();

    // The row index is used directly as an index into upsList, so a row must be selected; -1 would
    // fail inside the loop.
    int selection = ParallelGroupsDialog.getMemberTable(owner).getSelectedRow();

    // Example: with {2,4,7,0,...}, removing row 1 gives {2,7,7,0,...}. Setting slot 7 below then
    // completes the shift.
    for (int i = selection; i < 7; i++)
      IniSettings.groupEntries[type.index].upsList[i] = IniSettings.groupEntries[type.index].upsList[i + 1];

    // The loop copies slot 7 into slot 6 but never clears it, so this write frees the last slot.
    IniSettings.groupEntries[type.index].upsList[7] = 0;

    ParallelGroupsDialog.getMemberTable(owner).setModel(
        new GroupUpsTableModel(true, IniSettings.groupEntries[type.index].upsList));
    ParallelGroupsDialog.getAvailableTable(owner).setModel(
        new GroupUpsTableModel(false, IniSettings.groupEntries[type.index].upsList));

    ParallelGroupsDialog.getAddMemberButton(owner).setEnabled(false);
    ParallelGroupsDialog.getRemoveMemberButton(owner).setEnabled(false);

    ParallelGroupsDialog.refreshTreeOf(owner);

    ParallelGroupsDialog.getSettingsTree(owner).setSelectionRow(treeRow);

    // Selects the first remaining member when there is one, so the user has a row to work from
    // again.
    if (ParallelGroupsDialog.getMemberTable(owner).getRowCount() > 0)
      ParallelGroupsDialog.getMemberTable(owner).setRowSelectionInterval(0, 0);
  }
}
