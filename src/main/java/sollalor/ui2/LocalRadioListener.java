package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Handle the state of the local radio button during UPS definition changes. */
final class LocalRadioListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsEditDialog owner;

  /** Sole constructor. */
  LocalRadioListener(UpsEditDialog owner) { this.owner = owner; }

  /** Enable or disable entry boxes when the button is pressed. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The event's state is ignored, so this also runs on deselection. NetworkRadioListener sets
    // the opposite states.
    this.owner.getPortLabel().setEnabled(true);
    this.owner.getPortField().setEnabled(true);
    this.owner.getPriorityLabel().setEnabled(true);
    this.owner.getPrioritySpinner().setEnabled(true);

    this.owner.getHostLabel().setEnabled(false);
    this.owner.getHostField().setEnabled(false);
    this.owner.getTimeoutLabel().setEnabled(false);
    this.owner.getTimeoutSpinner().setEnabled(false);
    this.owner.getAutoStartCheck().setEnabled(false);
    this.owner.getSensorCheck().setEnabled(false);
    // The sensor checkbox is also cleared, so it holds no value while it cannot be edited.
    this.owner.getSensorCheck().setSelected(false);
  }
}
