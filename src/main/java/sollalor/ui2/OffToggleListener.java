package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Handle the state of the enable shutdown switch during UPS editing. */
final class OffToggleListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsEditDialog owner;

  /** Sole constructor. */
  OffToggleListener(UpsEditDialog owner) { this.owner = owner; }

  /** Enable or disable the shutdown-related entry boxes when the button is pressed. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The delay spinner follows only the shutdown checkbox.
    this.owner.getOffDelaySpinner().setEnabled(this.owner.getOffCheck().isSelected());
    // Sleep is available while either off option is selected. When both are cleared it is also
    // deselected.
    final boolean enable = this.owner.getForceOffCheck().isSelected() ||
                           this.owner.getOffCheck().isSelected();
    this.owner.getSleepCheck().setEnabled(enable);
    if(enable == false) this.owner.getSleepCheck().setSelected(enable);
  }
}
