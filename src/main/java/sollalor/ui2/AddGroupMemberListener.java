/*
 * Adds the UPS code selected in the available-UPS table to the member list of the group selected
 * in the tree. The eight member slots hold codes, with 0 marking a free slot. The code is written
 * into the first free slot, and the list is then sorted in ascending order with the zeros left
 * after it. Afterwards both tables get new models built from the updated list, the tree is
 * refreshed, and the earlier tree selection is restored.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

final class AddGroupMemberListener implements ActionListener {
  private final ParallelGroupsDialog owner;

  AddGroupMemberListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // Saved before refreshTreeOf rebuilds the tree, so that the same row can be selected again
    // afterwards.
    int treeRow = ParallelGroupsDialog.getSettingsTree(owner).getLeadSelectionRow();

    // Needs a selected group node; with none selected, type is null and reading type.index throws.
    GroupTreeNode type = (GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent();

    // Used as an index into allOptions, so a row must be selected: getSelectedRow returns -1 when
    // none is.
    int selection = ParallelGroupsDialog.getAvailableTable(owner).getSelectedRow();

    int slot = -1;

    for (int i = 0; i < 8; i++) {
      if (IniSettings.groupEntries[type.index].upsList[i] == 0) {
        slot = i;

        break;
      }
    }

    // Options are codes 0 to 16 minus those already used (0, the free mark, among them); the row
    // index in the available-UPS table is assumed to match this list's order.
    Vector allOptions = new Vector();

    for (int i = 0; i <= 16; i++)
      allOptions.add(new Integer(i));

    for (int i = 0; i < 8; i++)
      allOptions.remove(new Integer(IniSettings.groupEntries[type.index].upsList[i]));

    // Checked before anything is written, so a full group of eight members is left unchanged.
    if (slot < 0) {
      JOptionPane.showMessageDialog(owner, Language.getString(244), "", JOptionPane.ERROR_MESSAGE);

      return;
    }

    // Example: with upsList {3,5,0,...}, the options are 1,2,4,6..16, and row 2 gives code 4 in
    // slot 2.
    IniSettings.groupEntries[type.index].upsList[slot] = ((Integer) allOptions.elementAt(selection)).intValue();

    // Pairwise swaps only happen when the later value is non-zero, so zeros never move in front of
    // codes. For example, {5,3,0,...} becomes {3,5,0,...}.
    for (int i = 0; i < 8; i++)
      for (int j = i + 1; j < 8; j++)
        if (IniSettings.groupEntries[type.index].upsList[i] > IniSettings.groupEntries[type.index].upsList[j]
            && IniSettings.groupEntries[type.index].upsList[j] != 0) {
          int swapper = IniSettings.groupEntries[type.index].upsList[i];

          IniSettings.groupEntries[type.index].upsList[i] = IniSettings.groupEntries[type.index].upsList[j];
          IniSettings.groupEntries[type.index].upsList[j] = swapper;
        }

    // Both tables get fresh models from the new list, and their row selections are cleared with
    // them.
    ParallelGroupsDialog.getMemberTable(owner).setModel(
        new GroupUpsTableModel(true, IniSettings.groupEntries[type.index].upsList));
    ParallelGroupsDialog.getAvailableTable(owner).setModel(
        new GroupUpsTableModel(false, IniSettings.groupEntries[type.index].upsList));

    // Neither button applies until the user selects a row again.
    ParallelGroupsDialog.getAddMemberButton(owner).setEnabled(false);
    ParallelGroupsDialog.getRemoveMemberButton(owner).setEnabled(false);

    ParallelGroupsDialog.refreshTreeOf(owner);

    ParallelGroupsDialog.getSettingsTree(owner).setSelectionRow(treeRow);
    // Selecting the first remaining available row gives the user a starting choice. It is skipped
    // when every code is already used.
    if (ParallelGroupsDialog.getAvailableTable(owner).getRowCount() > 0)
      ParallelGroupsDialog.getAvailableTable(owner).setRowSelectionInterval(0, 0);
  }
}
