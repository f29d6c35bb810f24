package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import sollalor.MainWindow;

/** Listener class for the Help button of the UPS list tab. */
public final class SetupHelpListener
  implements ActionListener
{
  /** The panel is not kept. Help opens the same way whichever panel asks. */
  public SetupHelpListener(SetupPanel panel) { }

  /** Open the help pane when help is requested. */
  @Override
  public final void actionPerformed(ActionEvent e) { MainWindow.openHelp(); }
}
