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
    // Both spinners follow the option 4 checkbox. Option 5 has no checkbox of its own here.
    this.owner.getOption4Spinner().setEnabled(this.owner.getOption4Check().isSelected());
    this.owner.getOption5Spinner().setEnabled(this.owner.getOption4Check().isSelected());
    // Saves after the enable states change, on every toggle.
    this.owner.saveFields();
  }
}
