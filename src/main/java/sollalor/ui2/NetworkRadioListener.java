package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Handle the state of the network radio button during UPS definition changes. */
final class NetworkRadioListener
  implements ItemListener
{
  /** Owner of this listener. */
  private final UpsEditDialog owner;

  /** Sole constructor. */
  NetworkRadioListener(UpsEditDialog owner) { this.owner = owner; }

  /** Enable or disable entry boxes when the button is pressed. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The event's state is ignored, so this also runs when the button is deselected.
    // LocalRadioListener sets the opposite states.
    this.owner.getPortLabel().setEnabled(false);
    this.owner.getPortField().setEnabled(false);
    this.owner.getPriorityLabel().setEnabled(false);
    this.owner.getPrioritySpinner().setEnabled(false);

    this.owner.getHostLabel().setEnabled(true);
    this.owner.getHostField().setEnabled(true);
    this.owner.getTimeoutLabel().setEnabled(true);
    this.owner.getTimeoutSpinner().setEnabled(true);
    this.owner.getAutoStartCheck().setEnabled(true);
    this.owner.getSensorCheck().setEnabled(true);
  }
}
