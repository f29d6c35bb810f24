package sollalor.ui2;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Listen for job entry selection events. */
final class EntrySelectionListener
  implements ListSelectionListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  EntrySelectionListener(UpsSettingsPanel owner)
  { this.owner = owner; }

  /** Handle the selection event. */
  @Override
  public final void valueChanged(ListSelectionEvent e)
  { this.owner.refreshFields(); } // Reload settings fields
}
