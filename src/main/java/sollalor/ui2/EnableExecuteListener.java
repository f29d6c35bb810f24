package sollalor.ui2;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/** Listen for inclusion change events. */
final class EnableExecuteListener
  implements ItemListener
{
  /** The owner of this listener. */
  private final UpsSettingsPanel owner;

  /** Sole constructor. */
  EnableExecuteListener(UpsSettingsPanel owner) { this.owner = owner; }

  /** Call the parent's inclusion change to enable widgets. */
  @Override
  public final void itemStateChanged(ItemEvent e)
  {
    // The spinners, the text field and the browse button all follow the execute checkbox.
    this.owner.getExecuteDelaySpinner().setEnabled(this.owner.getExecuteCheck().isSelected());
    this.owner.getExecuteIntervalSpinner().setEnabled(this.owner.getExecuteCheck().isSelected());
    // The file field is disabled, not cleared, so its text is still there when execute is ticked
    // again.
    this.owner.getExecuteFileField().setEnabled(this.owner.getExecuteCheck().isSelected());
    // The browse button follows too, so no file can be picked while execute is off.
    this.owner.getBrowseButton().setEnabled(this.owner.getExecuteCheck().isSelected());
    // The fields are saved at once, so the toggle takes effect without a separate apply.
    this.owner.saveFields();
  }
}
