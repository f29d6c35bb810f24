package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listen for delay inclusion change events. */
final class EnableLogDelayListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  EnableLogDelayListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Call the parent's inclusion change to enable widgets. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The spinner is editable only while its checkbox is selected. The fields are saved on every
    // toggle.
    this.owner.getLogDelaySpinner().setEnabled(owner.getLogCheck().isSelected());
    // The enable state is set before saving, in the same order as the other toggle listeners.
    this.owner.saveFields();
  }
}
