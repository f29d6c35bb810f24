package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on shutdownDelayCheck. Its selection drives shutdownDelaySpinner and then the UPS shutdown option's
 * availability.
 */
final class ShutdownDelayCheckListener
      implements ItemListener
{

private final PowerPanel panel;

ShutdownDelayCheckListener(PowerPanel panel)
{
  this.panel = panel;
}


public final void itemStateChanged(ItemEvent e)
{
  // The state is read from the check box, not the event, so selecting and deselecting both leave
  // the spinner matching the box.
  PowerPanel.getShutdownDelaySpinner(panel).setEnabled(PowerPanel.getShutdownDelayCheck(panel).isSelected());
  // Must run after the spinner update, since shutdownDelayCheck is part of the UPS shutdown option's condition.
  PowerPanel.refreshStates(panel);
}

}
