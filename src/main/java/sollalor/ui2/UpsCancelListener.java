package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Listener class that closes the UPS editing dialog. */
final class UpsCancelListener
  implements ActionListener
{
  /** The owner of this listener. */
  private final UpsEditDialog owner;

  /**
   * Only disposes the dialog. Nothing is copied or saved here.
   */
  UpsCancelListener(UpsEditDialog owner)
  { this.owner = owner; }

  /** Close the dialog. */
  @Override
  public final void actionPerformed(ActionEvent e)
  { this.owner.dispose(); }
}
