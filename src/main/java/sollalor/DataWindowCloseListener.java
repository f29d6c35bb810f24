package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/*
 * The window listener of the {@code UpsDataDialog}.
 */
final class DataWindowCloseListener extends WindowAdapter
{
  /*
   * The {@code UpsDataDialog}
   */
  private UpsDataDialog dialog;



  /**
   * The constructor
   *
   * @param dialog the {@code UpsDataDialog} to close when its
   *               window is closing
   */
  DataWindowCloseListener(final UpsDataDialog dialog)
  {
    super();
    this.dialog = dialog;
  }



  /**
   * The {@code windowClosing} method implemented to close the
   * window.
   *
   * @param event the event object
   */
  public final void windowClosing(final WindowEvent event)
  {
    // Closing the window from its frame disposes it the same way as the Close button.
    dialog.dispose();
  }
}
