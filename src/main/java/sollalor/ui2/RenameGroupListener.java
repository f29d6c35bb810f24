/*
 * Renames the group selected in the tree to a name the user enters. Cancelling or entering nothing
 * leaves the name as it was.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

final class RenameGroupListener implements ActionListener {
  private final ParallelGroupsDialog owner;

  RenameGroupListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    // Read before the prompt; with no group selected, this throws and no dialog appears.
    int group = ((GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;

    String name = JOptionPane.showInputDialog(Language.getString(49));

    // Rejecting the empty string matters because an empty name is what marks a group entry as
    // free.
    if (name == null || name.equals("")) return;

    IniSettings.groupEntries[group].name = name;

    ParallelGroupsDialog.refreshTreeOf(owner);
  }
}
