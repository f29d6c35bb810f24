/*
 * Builds the header strip that shows the logo in its centre, with margins sized from the screen.
 * The constructor reads the screen size once, derives a base size and a scale factor from it, and
 * then uses them to set the insets that a GridBagLayout keeps around a LogoComponent. That inner
 * panel fills the centre of a BorderLayout, so the logo area grows with the header and keeps its
 * margins.
 */
package sollalor.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.JPanel;

import sollalor.MainWindow;

/*****************************************************************************
 * HeaderPanel
 *****************************************************************************/

public final class HeaderPanel extends JPanel {
  private JPanel logoPanel;
  private LogoComponent logoComponent;
  private MainWindow app;
  /**
   * Stays 1 on every screen except one that is exactly 1280x1024; vertical sizes are multiplied by
   * it and horizontal ones divided by it.
   */
  private double scale;
  /**
   * Width of the widest 4:3 area that fits on the screen, in pixels; all sizes below scale with
   * it.
   */
  private int baseSize;

  /*************************************************************************
   * Creates a HeaderPanel
   *
   * @param app
   *                backing MainWindow
   */

  public HeaderPanel(MainWindow app) {

    super();

    this.app = app;

    Dimension screenDim = Toolkit.getDefaultToolkit().getScreenSize();

    // Integer arithmetic with truncation: on a 1920x1080 screen 4*1080/3 = 1440, which is below
    // 1920, so baseSize is 1440; on 1280x1024 it is min(1365, 1280) = 1280.
    baseSize = Math.min(4 * screenDim.height / 3, screenDim.width);

    scale = 1;

    // Only an exact match on both dimensions changes the scale, so any other resolution keeps the
    // insets equal on all four sides.
    if (screenDim.height == 1024 && screenDim.width == 1280) {
      scale = 1.06666666666666666667;
    }

    int panelWidth = (int) (baseSize * Math.sqrt(0.13333333333333333) / scale);
    int panelHeight = (int) (baseSize * Math.sqrt(0.07500000000000001) * scale);

    Dimension panelSize = new Dimension(panelWidth, panelHeight);

    logoPanel = new JPanel();
    logoComponent = new LogoComponent(this.app);

    logoPanel.setLayout(new GridBagLayout());

    // Each inset is 2*baseSize/1000 rounded to the nearest integer, computed in int before the
    // scale is applied. With baseSize 1440, (2880+500)/1000 = 3 on every side. With 1280x1024, the
    // base is 3, top and bottom are (int)(3*1.0667) = 3, and left and right are (int)(3/1.0667) =
    // 2. The weights of 1.0 and BOTH fill let the logo component take all remaining space.
    logoPanel.add(logoComponent, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH,

            new Insets( //
                    (int) (((baseSize << 1) + 500) / 1000 * scale), //
                    (int) (((baseSize << 1) + 500) / 1000 / scale), //
                    (int) (((baseSize << 1) + 500) / 1000 * scale), //
                    (int) (((baseSize << 1) + 500) / 1000 / scale) //
            ), //
            0, 0));

    // The logo panel goes in CENTER, so it receives whatever size the header panel is given.
    setLayout(new BorderLayout());

    add(logoPanel, BorderLayout.CENTER);
  }
}
