package sollalor.view.wizard;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener on upsShutdownCheck. Its selection drives upsShutdownDelaySpinner and upsShutdownDelayLabel.
 */
final class UpsShutdownCheckListener
      implements ItemListener
{

private final PowerPanel panel;

UpsShutdownCheckListener(PowerPanel panel)
{
  this.panel = panel;
}

public final void itemStateChanged(ItemEvent e)
{
  // This ignores whether upsShutdownCheck itself is disabled. That is acceptable only because a disabled
  // check box cannot be toggled by the user.
  PowerPanel.getUpsShutdownDelaySpinner(panel).setEnabled(PowerPanel.getUpsShutdownCheck(panel).isSelected());
  // The label follows the same selection as the spinner, so this listener always enables or
  // disables the two together.
  PowerPanel.getUpsShutdownDelayLabel(panel).setEnabled(PowerPanel.getUpsShutdownCheck(panel).isSelected());
}

}
