/*
 * Opens the program's help from the main panel's help button; the listener holds no state.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/** Listen for help button action events. */
final class MainHelpListener
  implements ActionListener
{
  MainHelpListener(MainPanel dialog) { }

  @Override
  public final void actionPerformed(ActionEvent e) { MainWindow.openHelp(); }
}
