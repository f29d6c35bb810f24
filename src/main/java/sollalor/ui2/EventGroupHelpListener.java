/*
 * Opens the program's help when the event group dialog's help button is pressed, using no state of
 * its own.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/** Listen for help button action events. */
final class EventGroupHelpListener
  implements ActionListener
{
  EventGroupHelpListener(EventGroupDialog dialog) { }

  @Override
  public final void actionPerformed(ActionEvent e) { MainWindow.openHelp(); }
}
