package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on enableCheck. Its selection drives thresholdSpinner and then the third option's
 * availability.
 */
final class ShutdownDelayCheckListener
      implements ItemListener
{

private final PowerPanel panel;

ShutdownDelayCheckListener(PowerPanel panel_arg)
{
  this.panel = panel_arg;
}


public final void itemStateChanged(ItemEvent e)
{
  PowerPanel.getThresholdSpinner(panel).setEnabled(PowerPanel.getEnableCheck(panel).isSelected());
  // Must run after the spinner update, since enableCheck is part of the third option's condition.
  PowerPanel.refreshStates(panel);
}

}
