/*
 * Disposes the owning event dialog when its Close button is pressed; it only holds that dialog
 * reference.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventCloseListener implements ActionListener
 {
  private UpsEventDialog dialog;



  EventCloseListener(UpsEventDialog dialog)
   {
    super();
    this.dialog = dialog;
   }



  public final void actionPerformed(ActionEvent event)
   {
    dialog.dispose();
   }
 }
