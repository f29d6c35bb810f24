package sollalor;

import javax.swing.JPanel;

/** The setup program's last tab (text 118). */
public final class StatusPanel
  extends JPanel
{
}
