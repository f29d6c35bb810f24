/*
 * Keeps the low-battery shutdown controls in step with their check box and stores the choice in
 * the selected group's settings. The spinner and label follow the box. The UPS shutdown box
 * depends on this box together with the system shutdown box. The stored delay and flag come from
 * the box and the spinner.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class BatteryShutdownToggleListener implements ItemListener {
  private final ParallelGroupsDialog owner;

  BatteryShutdownToggleListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    // The spinner and its label are enabled exactly when the low-battery box is checked.
    ParallelGroupsDialog.getLowBatterySpinner(owner).setEnabled(ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected());
    ParallelGroupsDialog.getLowBatteryLabel(owner).setEnabled(ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected());

    // When neither the system nor the battery shutdown box is checked, the UPS shutdown box is
    // disabled and unchecked.
    boolean neither = !ParallelGroupsDialog.getSystemShutdownCheck(owner).isSelected()
        && !ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected();

    // For example, if the system box is checked and this one is cleared, the UPS box stays
    // enabled.
    ParallelGroupsDialog.getUpsShutdownCheck(owner).setEnabled(!neither);

    if (neither) ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(false);

    try {
      // With no group selected in the tree, the cast yields null and .index throws. That lands in
      // the catch below, and nothing is stored.
      int group = ((GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // Enabled stores the spinner value and flag 1; disabled stores 0 for neither.
      if (ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected()) {
        IniSettings.groupEntries[group].batteryRuntimeShutdown = ((Integer) ParallelGroupsDialog.getLowBatterySpinner(owner).getValue()).intValue();
        IniSettings.groupEntries[group].allowedBatteryShutdown = 1;
      } else {
        IniSettings.groupEntries[group].batteryRuntimeShutdown = 0;
        IniSettings.groupEntries[group].allowedBatteryShutdown = 0;
      }
    } catch (Exception ex) {
      // Any failure in the block, such as having no selected group, leaves the stored settings
      // unchanged and only prints a marker.
      System.out.print("!");
    }
  }
}
