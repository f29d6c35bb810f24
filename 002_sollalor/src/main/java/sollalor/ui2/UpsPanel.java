package sollalor.ui2;

import javax.swing.JPanel;

/** The setup tab for the UPS (text 30); Save and Exit checks it second. */
public final class UpsPanel
  extends JPanel
{
  /** Save and Exit calls this; 0 lets the exit go on, above 0 stops it. */
  public int applySettings()
  {
    return 0;
  }
}
