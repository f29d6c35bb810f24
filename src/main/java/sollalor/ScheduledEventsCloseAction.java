/*
 * Forwards the close button's action to ScheduledEventsDialog.close, which disposes the dialog.
 */
package sollalor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScheduledEventsCloseAction implements ActionListener {

   private final ScheduledEventsDialog dialog;


   ScheduledEventsCloseAction(ScheduledEventsDialog dialog) {
      this.dialog = dialog;
   }

   public final void actionPerformed(ActionEvent event) {
      this.dialog.close();
   }
}
