package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on thirdCheck. Its selection drives thirdSpinner and delayLabel.
 */
final class UpsShutdownCheckListener
      implements ItemListener
{

private final PowerPanel panel;

UpsShutdownCheckListener(PowerPanel panel_arg)
{
  this.panel = panel_arg;
}

public final void itemStateChanged(ItemEvent e)
{
  // This ignores whether thirdCheck itself is disabled. That is acceptable only because a disabled
  // check box cannot be toggled by the user.
  PowerPanel.getThirdSpinner(panel).setEnabled(PowerPanel.getThirdCheck(panel).isSelected());
  PowerPanel.getDelayLabel(panel).setEnabled(PowerPanel.getThirdCheck(panel).isSelected());
}

}
