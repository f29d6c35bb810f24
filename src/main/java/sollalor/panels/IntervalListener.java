package sollalor.panels;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import sollalor.IniSettings;

/**
 * Stores the interval spinner's value on every change, as FrequencyChangeListener does for the
 * setup panel.
 */
final class IntervalListener implements ChangeListener {

    private final SettingsPanel owner;

    IntervalListener(SettingsPanel owner) {
        this.owner = owner;
    }

    public final void stateChanged(ChangeEvent e) {
        // byteValue keeps only the low 8 bits, so a spinner value above 127 wraps when stored: 200
        // is stored as -56.
        IniSettings.networkCheckRate = ((Number)SettingsPanel.getCheckRateSpinner(owner).getValue()).byteValue();
    }
}
