/*
 * Deletes the group selected in the tree after the user confirms. The ten group entries are kept
 * packed by passing each entry from the deleted index with its successor to ConfigUtil.moveEntry.
 * The name of the last entry is then cleared so that it reads as free. The tree is rebuilt
 * afterwards, whether or not anything was deleted.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.ConfigUtil;
import sollalor.Language;
import sollalor.IniSettings;

final class DeleteGroupListener implements ActionListener {
  private final ParallelGroupsDialog owner;

  DeleteGroupListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    GroupTreeNode type = (GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent();

    if (type != null) {
      int group = type.index;

      // Only an explicit Yes deletes; No or closing the dialog aborts.
      if (JOptionPane.showConfirmDialog(owner, Language.getString(247), "",
          JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) return;

      // The loop runs from the deleted index up to 8, pairing index i with i+1. Deleting group 2
      // visits the pairs (2,3) through (8,9).
      for (int i = group; i < 9; i++)
        ConfigUtil.moveEntry(IniSettings.groupEntries[i], IniSettings.groupEntries[i + 1]);

      // An empty name marks entry 9 as free for the slot search when a group is added.
      IniSettings.groupEntries[9].name = "";
    } else {
      JOptionPane.showMessageDialog(owner, Language.getString(243), "", JOptionPane.ERROR_MESSAGE);
    }

    // Runs on every path except a declined confirmation.
    ParallelGroupsDialog.refreshTreeOf(owner);
  }
}
