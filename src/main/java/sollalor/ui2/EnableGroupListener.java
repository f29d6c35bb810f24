/*
 * Makes the group-enable box drive the rest of the group controls. Its state directly enables or
 * disables the refresh, alarm and single-UPS boxes, the add-node button and the tree. Clearing it
 * also disables all three shutdown boxes, their spinners and their labels.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableGroupListener implements ItemListener {
  private final ParallelGroupsDialog owner;

  EnableGroupListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    ParallelGroupsDialog.getAutoRefreshBox(owner).setEnabled(ParallelGroupsDialog.getGroupEnableBox(owner).isSelected());
    ParallelGroupsDialog.getAlarmBox(owner).setEnabled(ParallelGroupsDialog.getGroupEnableBox(owner).isSelected());
    ParallelGroupsDialog.getSingleUpsNoShutdownBox(owner).setEnabled(ParallelGroupsDialog.getGroupEnableBox(owner).isSelected());
    ParallelGroupsDialog.getAddNodeButton(owner).setEnabled(ParallelGroupsDialog.getGroupEnableBox(owner).isSelected());
    // A disabled tree keeps the user from selecting a group while grouping is switched off.
    ParallelGroupsDialog.getSettingsTree(owner).setEnabled(ParallelGroupsDialog.getGroupEnableBox(owner).isSelected());

    // Only the clearing direction is handled for the shutdown controls. Checking the box again
    // does not enable them in this method.
    if (!ParallelGroupsDialog.getGroupEnableBox(owner).isSelected()) {
      ParallelGroupsDialog.getLowBatteryCheck(owner).setEnabled(false);
      ParallelGroupsDialog.getSystemShutdownCheck(owner).setEnabled(false);
      ParallelGroupsDialog.getUpsShutdownCheck(owner).setEnabled(false);

      ParallelGroupsDialog.getLowBatterySpinner(owner).setEnabled(false);
      ParallelGroupsDialog.getSystemShutdownSpinner(owner).setEnabled(false);
      ParallelGroupsDialog.getUpsShutdownSpinner(owner).setEnabled(false);

      ParallelGroupsDialog.getLowBatteryLabel(owner).setEnabled(false);
      ParallelGroupsDialog.getSystemShutdownLabel(owner).setEnabled(false);
      ParallelGroupsDialog.getUpsShutdownLabel(owner).setEnabled(false);
    }
  }
}
