/*
 * Keeps two controls of the settings dialog enabled exactly while its second toggle is selected,
 * reading the toggle through SettingsDialog's static accessors on each item change instead of from
 * the event.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SecondToggleListener implements ItemListener
{
    private final SettingsDialog dialog;

    SecondToggleListener(SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void itemStateChanged(ItemEvent event)
    {
        boolean selected = SettingsDialog.secondToggle(this.dialog).isSelected();
        SettingsDialog.secondPrimaryControl(this.dialog).setEnabled(selected);
        SettingsDialog.secondSecondaryControl(this.dialog).setEnabled(selected);
    }
}
