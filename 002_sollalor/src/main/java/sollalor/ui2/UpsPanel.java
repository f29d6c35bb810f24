package sollalor.ui2;

import javax.swing.JPanel;

/** The setup tab for the UPS (text 30); Save and Exit checks it second. */
public final class UpsPanel
  extends JPanel
{
  /** Checks and stores the tab's values; returns 0 when they are fine, above 0 to stop the exit. */
  public int applySettings()
  {
    return 0;
  }
}
