package sollalor.ui2;

import javax.swing.JPanel;

/** The setup tab of text 52; Save and Exit checks it third. */
public final class AboutTab
  extends JPanel
{
  /** Save and Exit calls this; 0 lets the exit go on, above 0 stops it. */
  public int applyChanges()
  {
    return 0;
  }
}
