package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the event dialog when its Close button is pressed.
 */
final class EventCloseListener implements ActionListener
 {
  private UpsEventDialog dialog;



  EventCloseListener(UpsEventDialog upseventdialog)
   {
    super();
    dialog = upseventdialog;
   }



  public final void actionPerformed(ActionEvent actionevent)
   {
    // Same effect as closing the window from its frame.
    dialog.dispose();
   }
 }
