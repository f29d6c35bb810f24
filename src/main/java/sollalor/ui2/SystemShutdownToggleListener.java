package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

/**
 * Ticking the system shutdown box enables its spinner and label, gates the UPS shutdown box, and
 * writes the delay and flag into the selected group.
 */
final class SystemShutdownToggleListener implements ItemListener {
  private final ParallelGroupsDialog owner;

  SystemShutdownToggleListener(ParallelGroupsDialog owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    // The spinner and label follow the box even when no group is selected, since these steps run
    // before the try.
    ParallelGroupsDialog.getSystemShutdownSpinner(owner).setEnabled(ParallelGroupsDialog.getSystemShutdownCheck(owner).isSelected());
    ParallelGroupsDialog.getSystemShutdownLabel(owner).setEnabled(ParallelGroupsDialog.getSystemShutdownCheck(owner).isSelected());

    // The UPS shutdown box is only available while the system or the battery shutdown box is
    // checked; otherwise it is also cleared.
    boolean neither = !ParallelGroupsDialog.getSystemShutdownCheck(owner).isSelected()
        && !ParallelGroupsDialog.getLowBatteryCheck(owner).isSelected();

    ParallelGroupsDialog.getUpsShutdownCheck(owner).setEnabled(!neither);

    if (neither) ParallelGroupsDialog.getUpsShutdownCheck(owner).setSelected(false);

    // Any failure, such as no tree selection, is swallowed after printing a marker, leaving the
    // settings unchanged.
    try {
      int group = ((GroupTreeNode) ParallelGroupsDialog.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // For a check box getSelectedObjects is non-null exactly when it is selected, so this
      // matches isSelected.
      if (ParallelGroupsDialog.getSystemShutdownCheck(owner).getSelectedObjects() != null) {
        IniSettings.groupEntries[group].systemShutdownDelay = ((Integer) ParallelGroupsDialog.getSystemShutdownSpinner(owner).getValue()).intValue();
        // An enabled option stores the spinner value with flag 1; a disabled one resets neither to 0.
        IniSettings.groupEntries[group].allowedSystemShutdown = 1;
      } else {
        IniSettings.groupEntries[group].systemShutdownDelay = 0;
        IniSettings.groupEntries[group].allowedSystemShutdown = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
