package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/** Listener class for the Help button during UPS editing. */
final class HelpButtonListener
  implements ActionListener
{
  /**
   * The dialog is not kept. Help opens the same way whichever dialog asks.
   */
  HelpButtonListener(UpsEditDialog dialog) { }

  /** Open the help pane when help is requested. */
  @Override
  public final void actionPerformed(ActionEvent e) { MainWindow.openHelp(); }
}
