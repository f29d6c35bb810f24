/*
 * Enables one control of the settings dialog exactly while its fourth toggle is selected, reading
 * the toggle itself on each item change.
 */
package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FourthToggleListener implements ItemListener
{
    private final SettingsDialog dialog;

    FourthToggleListener(SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void itemStateChanged(ItemEvent event)
    {
        SettingsDialog.fourthControl(this.dialog).setEnabled(SettingsDialog.fourthToggle(this.dialog).isSelected());
    }
}
