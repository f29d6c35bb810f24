/*
 * Keeps two controls of the settings dialog enabled exactly while its first toggle is selected,
 * reading the toggle through SettingsDialog's static accessors on each item change instead of from
 * the event.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FirstToggleListener implements ItemListener
{
    private final SettingsDialog dialog;

    FirstToggleListener(SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void itemStateChanged(ItemEvent event)
    {
        boolean selected = SettingsDialog.firstToggle(this.dialog).isSelected();
        SettingsDialog.firstPrimaryControl(this.dialog).setEnabled(selected);
        SettingsDialog.firstSecondaryControl(this.dialog).setEnabled(selected);
    }
}
