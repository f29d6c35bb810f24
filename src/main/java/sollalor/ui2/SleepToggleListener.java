package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Handle the state of the enable sleep mode switch during UPS editing. */
final class SleepToggleListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsEditDialog owner;

  /** Sole constructor. */
  SleepToggleListener(UpsEditDialog owner) { this.owner = owner; }

  /** Enable or disable the sleep entry boxes when the button is pressed. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The label and spinner are enabled or disabled together, following the checkbox.
    final boolean enable = this.owner.getSleepCheck().isSelected();
    this.owner.getSleepDelayLabel().setEnabled(enable);
    this.owner.getSleepDelaySpinner().setEnabled(enable);
  }
}
