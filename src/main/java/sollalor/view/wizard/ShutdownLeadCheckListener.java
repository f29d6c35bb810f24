package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on secondCheck. Its selection drives secondSpinner and then the third option's
 * availability.
 */
final class ShutdownLeadCheckListener
      implements ItemListener
{

private final PowerPanel panel;

ShutdownLeadCheckListener(PowerPanel panel_arg)
{
  this.panel = panel_arg;
}


public final void itemStateChanged(ItemEvent e)
{
  PowerPanel.getSecondSpinner(panel).setEnabled(PowerPanel.getSecondCheck(panel).isSelected());
  // Must run after the spinner update, since secondCheck changes the condition for the third
  // option.
  PowerPanel.refreshStates(panel);
}

}
