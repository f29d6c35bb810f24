package sollalor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the event dialog's window disposes it, like its Close button.
 */
final class EventWindowCloseListener extends WindowAdapter
 {
  private UpsEventDialog dialog;



  EventWindowCloseListener(UpsEventDialog upseventdialog)
   {
    super();
    dialog = upseventdialog;
   }



  public final void windowClosing(WindowEvent windowevent)
   {
    // Disposes the dialog given to the constructor, whichever window the event came from.
    dialog.dispose();
   }
 }
