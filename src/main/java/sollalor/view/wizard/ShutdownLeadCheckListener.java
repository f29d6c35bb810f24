package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on shutdownLeadCheck. Its selection drives shutdownLeadSpinner and then the UPS shutdown option's
 * availability.
 */
final class ShutdownLeadCheckListener
      implements ItemListener
{

private final PowerPanel panel;

ShutdownLeadCheckListener(PowerPanel panel)
{
  this.panel = panel;
}


public final void itemStateChanged(ItemEvent e)
{
  // The state is read from the check box, not the event, so selecting and deselecting both leave
  // the spinner matching the box.
  PowerPanel.getShutdownLeadSpinner(panel).setEnabled(PowerPanel.getShutdownLeadCheck(panel).isSelected());
  // Must run after the spinner update, since shutdownLeadCheck changes the condition for the UPS shutdown
  // option.
  PowerPanel.refreshStates(panel);
}

}
