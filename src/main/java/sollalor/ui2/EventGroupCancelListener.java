package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Close the dialog without copying its changes back. */
final class EventGroupCancelListener
  implements ActionListener
{
  private final EventGroupDialog dialog;

  /**
   * Edits live only in the dialog's settings copy, so disposing discards them.
   */
  EventGroupCancelListener(EventGroupDialog dialog) { this.dialog = dialog; }

  /**
   * Only dispose is called, and nothing here writes the dialog's settings or tree back anywhere.
   */
  @Override
  public final void actionPerformed(ActionEvent e) { dialog.dispose(); }
}
