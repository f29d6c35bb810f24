package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listen for dependent inclusion change events. */
final class EnableLocalMessageListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  EnableLocalMessageListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Call the parent's inclusion change to enable widgets. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The delay and interval spinners both follow the local message checkbox.
    this.owner.getLocalMessageDelaySpinner().setEnabled(this.owner.getLocalMessageCheck().isSelected());
    // Both spinners read the same box state, so after any event they are in step with each other
    // and the box.
    this.owner.getLocalMessageIntervalSpinner().setEnabled(this.owner.getLocalMessageCheck().isSelected());
    // Saves after the enable states change, on every toggle.
    this.owner.saveFields();
  }
}
