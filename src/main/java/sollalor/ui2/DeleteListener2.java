package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Close the dialog without copying its changes back. */
final class DeleteListener2
  implements ActionListener
{
  private final EventGroupDialog dialog;

  /**
   * Edits live only in the dialog's settings copy, so disposing discards them.
   */
  DeleteListener2(EventGroupDialog dialog) { this.dialog = dialog; }

  @Override
  public final void actionPerformed(ActionEvent e) { dialog.dispose(); }
}
