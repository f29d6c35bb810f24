package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import sollalor.IniSettings;

final class UpsShutdownToggleListener implements ItemListener {
  private final EditorPanel owner;

  UpsShutdownToggleListener(EditorPanel owner) {
    super();
    this.owner = owner;
  }

  public final void itemStateChanged(ItemEvent e) {
    EditorPanel.getUpsShutdownSpinner(owner).setEnabled(EditorPanel.getUpsShutdownCheck(owner).isSelected());
    EditorPanel.getUpsShutdownLabel(owner).setEnabled(EditorPanel.getUpsShutdownCheck(owner).isSelected());

    // Failures such as having no selected entry are swallowed after printing a marker.
    try {
      int group = ((ParameterType) EditorPanel.getSettingsTree(owner).getLastSelectedPathComponent()).index;

      // Enabled stores the spinner value and flag 1; disabled stores 0 for both.
      if (EditorPanel.getUpsShutdownCheck(owner).getSelectedObjects() != null) {
        IniSettings.groupEntries[group].upsShutdownDelay = ((Integer) EditorPanel.getUpsShutdownSpinner(owner).getValue()).intValue();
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
