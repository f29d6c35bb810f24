package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listen for changes of the disable-jobs check box. */
final class DisableJobsListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  DisableJobsListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Call the parent's inclusion change to enable widgets. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The owner works out the enable states first, then the fields are saved.
    this.owner.updateEnabled();
    // saveFields runs on every change of the box, in both directions, with no confirmation step.
    this.owner.saveFields();
  }
}
