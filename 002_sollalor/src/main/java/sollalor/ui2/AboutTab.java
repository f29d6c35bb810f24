package sollalor.ui2;

import javax.swing.JPanel;

/** The setup tab of text 52; Save and Exit checks it third. */
public final class AboutTab
  extends JPanel
{
  /** Checks and stores the tab's values; returns 0 when they are fine, above 0 to stop the exit. */
  public int applyChanges()
  {
    return 0;
  }
}
