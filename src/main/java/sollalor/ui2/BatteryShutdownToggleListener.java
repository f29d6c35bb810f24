package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class BatteryShutdownToggleListener implements ItemListener {
  private final EditorPanel owner;

  BatteryShutdownToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getLowBatterySpinner(owner).setEnabled(EditorPanel.getLowBatteryCheck(owner).isSelected());
    EditorPanel.getLowBatteryLabel(owner).setEnabled(EditorPanel.getLowBatteryCheck(owner).isSelected());

    // When neither the system nor the battery shutdown box is checked, the UPS shutdown box is
    // disabled and unchecked.
    boolean neither = !EditorPanel.getSystemShutdownCheck(owner).isSelected()
        && !EditorPanel.getLowBatteryCheck(owner).isSelected();

    EditorPanel.getUpsShutdownCheck(owner).setEnabled(!neither);

    if (neither) EditorPanel.getUpsShutdownCheck(owner).setSelected(false);

    try {
      int group = ((ParameterType) EditorPanel.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // Enabled stores the spinner value and flag 1; disabled stores 0 for neither.
      if (EditorPanel.getLowBatteryCheck(owner).isSelected()) {
        IniSettings.groupEntries[group].batteryRuntimeShutdown = ((Integer) EditorPanel.getLowBatterySpinner(owner).getValue()).intValue();
        IniSettings.groupEntries[group].allowedBatteryShutdown = 1;
      } else {
        IniSettings.groupEntries[group].batteryRuntimeShutdown = 0;
        IniSettings.groupEntries[group].allowedBatteryShutdown = 0;
      }
    } catch (Exception ex) {
      System.out.print("!");
    }
  }
}
