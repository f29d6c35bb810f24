/*
 * Keeps the UPS shutdown spinner and label in step with their check box and stores the delay and
 * flag in the selected group's settings.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class UpsShutdownToggleListener implements ItemListener {
  private final ParallelGroupsDialog owner;

  UpsShutdownToggleListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    // The spinner and its label are enabled exactly when the UPS shutdown box is checked.
    ParallelGroupsDialog.getUpsShutdownSpinner(owner).setEnabled(ParallelGroupsDialog.getUpsShutdownCheck(owner).isSelected());
    ParallelGroupsDialog.getUpsShutdownLabel(owner).setEnabled(ParallelGroupsDialog.getUpsShutdownCheck(owner).isSelected());

    try {
      // Throws when no group node is selected; the catch then leaves the settings untouched.
      int group = ((GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // A check box's getSelectedObjects returns null when it is not selected, so this is the same
      // test as isSelected.
      if (ParallelGroupsDialog.getUpsShutdownCheck(owner).getSelectedObjects() != null) {
        IniSettings.groupEntries[group].upsShutdownDelay = ((Integer) ParallelGroupsDialog.getUpsShutdownSpinner(owner).getValue()).intValue();
        // An enabled option stores the spinner value with flag 1. A disabled one stores 0 for
        // both, so the delay does not survive after the box is cleared.
        IniSettings.groupEntries[group].allowedUpsShutdown = 1;
      } else {
        IniSettings.groupEntries[group].upsShutdownDelay = 0;
        IniSettings.groupEntries[group].allowedUpsShutdown = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
