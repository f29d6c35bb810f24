/*
 * Adds a named parallel group when its button is pressed, placing it in the first of the ten group
 * entries whose name is empty. An empty name is what marks an entry as free here. When all ten are
 * named the user gets an error, and nothing changes.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;

final class AddGroupListener implements ActionListener {
  private final ParallelGroupsDialog owner;

  AddGroupListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void actionPerformed(ActionEvent e) {
    String name = JOptionPane.showInputDialog(Language.getString(49));

    // A null name means the input dialog was cancelled. An empty string is not caught here.
    if (name == null) return;

    int slot = -1;

    // First-fit search: if entries 0 and 1 are named and 2 is empty, slot becomes 2.
    for (int i = 0; i < 10; i++) {
      if (IniSettings.groupEntries[i].name.length() == 0) {
        slot = i;

        break;
      }
    }

    if (slot < 0) {
      JOptionPane.showMessageDialog(owner, Language.getString(295), "", JOptionPane.ERROR_MESSAGE);

      return;
    }

    IniSettings.groupEntries[slot].name = name;

    // Rebuilds the dialog's tree so the new group appears.
    ParallelGroupsDialog.refreshTreeOf(owner);
  }
}
