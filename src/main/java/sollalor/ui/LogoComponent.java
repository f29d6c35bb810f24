/*
 * Picks one of four bundled logo images from the device type stored in the settings and paints it
 * at its natural size in the top-left corner. The image is chosen once, in the constructor;
 * painting only draws that image and then lets the superclass paint over it.
 */
package sollalor.ui;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;

import javax.swing.JComponent;

import sollalor.MainWindow;
import sollalor.IniSettings;

/*****************************************************************************
 * LogoComponent
 *****************************************************************************/

public final class LogoComponent extends JComponent {
  /**
   * Set by the constructor and never replaced, so a change of device type needs a new component to
   * show.
   */
  private Image logo;

  /*************************************************************************
   * Creates a LogoComponent
   *
   * @param app
   *                backing MainWindow
   */

  public LogoComponent(MainWindow app) {
    // Device types 0, 1 and 4 each get their own image, and any other value, 2 and 3 among them,
    // falls to the default logo_02. Note that type 4 maps to logo_03.
    switch (IniSettings.getDeviceType(IniSettings.keyCode)) {
    case 0:
      // Toolkit.getImage may load the image lazily, so it may not be complete yet when it is first
      // painted.
      logo = Toolkit.getDefaultToolkit().getImage(MainWindow.class.getResource("images/logo_00.png"));
      break;
                
    case 1: 
      logo = Toolkit.getDefaultToolkit().getImage( MainWindow.class.getResource("images/logo_01.png"));
      break;

    case 4:
      logo = Toolkit.getDefaultToolkit().getImage( MainWindow.class.getResource("images/logo_03.png"));             
      break;
      
    default:
      logo = Toolkit.getDefaultToolkit().getImage( MainWindow.class.getResource("images/logo_02.png"));
      break;
    }

  }

  /*************************************************************************
   * Draws the contents of this LogoComponent
   *
   * @param g
   *                the Graphics context in which to do the drawing
   */

  public final void paint(Graphics g) {
    Graphics2D g2d = (Graphics2D) g;

    // Antialiasing affects shapes drawn afterwards on this context; the bitmap is drawn as is.
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

    // Passing this as the ImageObserver lets the component repaint as more of a lazily loaded
    // image arrives. The image is drawn unscaled, so any part that goes past the component's
    // bounds is clipped.
    g2d.drawImage(logo, 0, 0, this);

    // Called after the logo, so anything the superclass paints, such as child components, ends up
    // on top of it.
    super.paint(g);
  }
}
