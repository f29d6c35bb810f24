package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class EnableGroupListener implements ItemListener {
  private final EditorPanel owner;

  EnableGroupListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  /**
   * Disabling the group turns off all its inputs and the tree.
   */
  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getAutoRefreshBox(owner).setEnabled(EditorPanel.getGroupEnableBox(owner).isSelected());
    EditorPanel.getAlarmBox(owner).setEnabled(EditorPanel.getGroupEnableBox(owner).isSelected());
    EditorPanel.getSingleUpsNoShutdownBox(owner).setEnabled(EditorPanel.getGroupEnableBox(owner).isSelected());
    EditorPanel.getAddNodeButton(owner).setEnabled(EditorPanel.getGroupEnableBox(owner).isSelected());
    EditorPanel.getSettingsTree(owner).setEnabled(EditorPanel.getGroupEnableBox(owner).isSelected());

    // Re-enabling does not turn the three checkboxes, spinners and labels back on; only disabling
    // touches them.
    if (!EditorPanel.getGroupEnableBox(owner).isSelected()) {
      EditorPanel.getLowBatteryCheck(owner).setEnabled(false);
      EditorPanel.getSystemShutdownCheck(owner).setEnabled(false);
      EditorPanel.getUpsShutdownCheck(owner).setEnabled(false);

      EditorPanel.getLowBatterySpinner(owner).setEnabled(false);
      EditorPanel.getSystemShutdownSpinner(owner).setEnabled(false);
      EditorPanel.getUpsShutdownSpinner(owner).setEnabled(false);

      EditorPanel.getLowBatteryLabel(owner).setEnabled(false);
      EditorPanel.getSystemShutdownLabel(owner).setEnabled(false);
      EditorPanel.getUpsShutdownLabel(owner).setEnabled(false);
    }
  }
}
