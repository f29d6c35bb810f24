/*
 * Closes the settings dialog by disposing it when the bound action fires, which hides the window
 * and releases its native resources.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsDialogCloseListener implements ActionListener
{
    private final SettingsDialog dialog;

    SettingsDialogCloseListener(SettingsDialog dialog)
    {
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent event)
    {
        this.dialog.dispose();
    }
}
