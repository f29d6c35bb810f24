package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class SystemShutdownToggleListener implements ItemListener {
  private final EditorPanel owner;

  SystemShutdownToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getSystemShutdownSpinner(owner).setEnabled(EditorPanel.getSystemShutdownCheck(owner).isSelected());
    EditorPanel.getSystemShutdownLabel(owner).setEnabled(EditorPanel.getSystemShutdownCheck(owner).isSelected());

    // The UPS shutdown box is only available while the system or the battery shutdown box is
    // checked; otherwise it is also cleared.
    boolean neither = !EditorPanel.getSystemShutdownCheck(owner).isSelected()
        && !EditorPanel.getLowBatteryCheck(owner).isSelected();

    EditorPanel.getUpsShutdownCheck(owner).setEnabled(!neither);

    if (neither) EditorPanel.getUpsShutdownCheck(owner).setSelected(false);

    // Any failure, such as no tree selection, is swallowed after printing a marker, leaving the
    // settings unchanged.
    try {
      int group = ((ParameterType) EditorPanel.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      if (EditorPanel.getSystemShutdownCheck(owner).getSelectedObjects() != null) {
        IniSettings.groupEntries[group].systemShutdownDelay = ((Integer) EditorPanel.getSystemShutdownSpinner(owner).getValue()).intValue();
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
