/*
 * Enables one control of the settings dialog exactly while its third toggle is selected, reading
 * the toggle itself on each item change.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ThirdToggleListener implements ItemListener
{
    private final SettingsDialog dialog;

    ThirdToggleListener(SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void itemStateChanged(ItemEvent event)
    {
        SettingsDialog.thirdControl(this.dialog).setEnabled(SettingsDialog.thirdToggle(this.dialog).isSelected());
    }
}
