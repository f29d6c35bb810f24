/*
 * Paints a fixed-size schematic: two inputs, two branch boxes, five breakers and an output box,
 * joined by thick lines. Lines and boxes are green when live, grey or red when not, and red on
 * faults. All state lives in package-private boolean fields that other code in the package assigns
 * directly. paint reads these fields and derives four more path states on each call. Each breaker
 * circle is always drawn, with a bar inside it when the breaker is closed. The icons are loaded
 * once into static fields and drawn last, over the coloured boxes.
 */
package sollalor.diagram;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * diagramma di linea
 *
 */
public final class LineDiagram extends JComponent {

	 /**
	  * Only paint reads these flags; the class has no setters and never calls repaint itself when
	  * a flag changes.
	  */
	 boolean input1Live;
	 boolean input2Live;
	 boolean bypassLive;
	 boolean outputLive;
	 boolean alarmRed;
	 boolean topBreakerClosed;
	 boolean upperBreakerClosed;
	 boolean lowerBreakerClosed;
	 boolean bottomBreakerClosed;
	 boolean rightBreakerClosed;
	 boolean onBattery;
	 boolean fault;
	 boolean fault2;
	 boolean fault3;
	/**
	 * Shared by all instances and assigned once in the static initializer.
	 */
	private static Image outputImage;
	private static Image branchImage;
	private static Image plugImage;
	private static Image upGreenImage;
	private static Image upGreyImage;
	private static Image downGreenImage;
	private static Image downGreyImage;
	static {

		// Images are loaded relative to the sollalor.ad class; if it is missing, class
		// initialization fails with NoClassDefFoundError.
		final Class<?> class1;
		try {
			// Class.getResource resolves a relative name against the class's package, so each
			// image path below is looked up under sollalor/images.
			class1 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		outputImage = new ImageIcon(class1.getResource("images/output.png")).getImage();
		final Class<?> class2;
		try {
			class2 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		branchImage = new ImageIcon(class2.getResource("images/branch.png")).getImage();
		final Class<?> class3;
		try {
			class3 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		plugImage = new ImageIcon(class3.getResource("images/plug.png")).getImage();
		final Class<?> class4;
		try {
			class4 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		// The two up images and two down images are drawn in pairs in paint, where onBattery
		// chooses which of each pair is shown.
		upGreenImage = new ImageIcon(class4.getResource("images/su_verde.png")).getImage();
		final Class<?> class5;
		try {
			class5 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		downGreenImage = new ImageIcon(class5.getResource("images/giu_verde.png")).getImage();
		final Class<?> class6;
		try {
			class6 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		upGreyImage = new ImageIcon(class6.getResource("images/su_grigio.png")).getImage();
		final Class<?> class7;
		try {
			class7 = Class.forName("sollalor.ad");
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

		downGreyImage = new ImageIcon(class7.getResource("images/giu_grigio.png")).getImage();
	}
	
	@Override
	public final void paint(Graphics g) {
		final Graphics2D g2 = (Graphics2D) g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(Color.black);
		// Five circle outlines mark the breakers; the matching fillRect below each one draws a bar
		// inside its circle when that breaker is closed.
		g2.drawOval(80, 37, 20, 20);
		g2.drawOval(80, 197, 20, 20);
		g2.drawOval(147, 2, 20, 20);
		g2.drawOval(147, 232, 20, 20);
		g2.drawOval(197, 114, 20, 20);
		// Round rectangle enclosing the two branch boxes.
		g2.drawRoundRect(120, 37, 70, 180, 20, 20);
		if (topBreakerClosed)
			g2.fillRect(147, 10, 20, 5);
		if (upperBreakerClosed)
			g2.fillRect(80, 45, 20, 5);
		if (lowerBreakerClosed)
			g2.fillRect(80, 205, 20, 5);
		if (bottomBreakerClosed)
			g2.fillRect(147, 240, 20, 5);
		if (rightBreakerClosed)
			g2.fillRect(197, 122, 20, 5);
		// Light grey boxes offset 5 px right and down from the coloured boxes drawn later, so they
		// appear as shadows.
		g2.setColor(Color.lightGray);
		g2.fillRoundRect(5, 30, 50, 40, 10, 10);
		g2.fillRoundRect(5, 190, 50, 40, 10, 10);
		g2.fillRoundRect(135, 65, 50, 40, 10, 10);
		g2.fillRoundRect(135, 155, 50, 40, 10, 10);
		g2.fillRoundRect(255, 110, 50, 40, 10, 10);
		// Input 1 sets the colour of its box, the stub to the upper breaker and the line up to the
		// top breaker; they are red when the input is not live.
		if (input1Live)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.red);
		g2.fillRoundRect(0, 25, 50, 40, 10, 10);
		g2.fillRect(50, 45, 30, 5);
		g2.fillRect(70, 10, 77, 5);
		g2.fillRect(70, 10, 5, 35);
		if (input2Live)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.red);
		g2.fillRoundRect(0, 185, 50, 40, 10, 10);
		g2.fillRect(50, 205, 30, 5);
		g2.fillRect(70, 205, 5, 35);
		g2.fillRect(70, 240, 77, 5);
		// The later setColor wins, so fault or fault2 turns this branch red even when bypassLive
		// is true; fault or fault3 does the same for the second branch below.
		if (bypassLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		if (fault || fault2)
			g2.setColor(Color.RED);
		g2.fillRoundRect(130, 60, 50, 40, 10, 10);
		g2.fillRect(100, 45, 52, 5);
		g2.fillRect(152, 45, 5, 77);
		if (outputLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		if (fault || fault3)
			g2.setColor(Color.RED);
		g2.fillRoundRect(130, 150, 50, 40, 10, 10);
		g2.fillRect(152, 127, 5, 83);
		g2.fillRect(100, 205, 52, 5);
		// The path past the top breaker is live only when input 1 is live and that breaker is
		// closed; the bottom path below follows the same rule with input 2.
		boolean topPathLive = false;
		if (input1Live && topBreakerClosed)
			topPathLive = true;
		if (topPathLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		g2.fillRect(167, 10, 67, 5);
		g2.fillRect(230, 10, 5, 112);
		boolean bottomPathLive = false;
		if (input2Live && bottomBreakerClosed)
			bottomPathLive = true;
		if (bottomPathLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		g2.fillRect(167, 240, 67, 5);
		g2.fillRect(230, 127, 5, 118);
		// linkLive is true if either branch is live. fault turns the link segment red but does not
		// change the flag, so the segment past the right breaker can still be green.
		boolean linkLive = false;
		if (bypassLive || outputLive)
			linkLive = true;
		if (linkLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		if (fault)
			g2.setColor(Color.RED);
		g2.fillRect(152, 122, 45, 5);
		// Example: bypassLive true and rightBreakerClosed false give linkLive true but
		// rightPathLive false, so the short segment after the right breaker stays grey.
		boolean rightPathLive = false;
		if (linkLive && rightBreakerClosed)
			rightPathLive = true;
		if (rightPathLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		g2.fillRect(217, 122, 13, 5);
		// For booleans the non-short-circuit | gives the same result as ||. The output box is
		// green if any of the three paths reaching it is live, and alarmRed overrides that with
		// red.
		if (topPathLive | bottomPathLive | rightPathLive)
			g2.setColor(Color.green);
		else
			g2.setColor(Color.gray);
		if (alarmRed)
			g2.setColor(Color.red);
		g2.fillRoundRect(250, 105, 50, 40, 10, 10);
		g2.fillRect(230, 122, 30, 5);
		// Icons are drawn last so they sit on top of the boxes; passing this as observer lets the
		// component be notified as image data arrives.
		g2.drawImage(plugImage, 10, 30, this);
		g2.drawImage(plugImage, 10, 190, this);
		g2.drawImage(branchImage, 140, 65, this);
		g2.drawImage(branchImage, 140, 155, this);
		g2.drawImage(outputImage, 260, 110, this);
		// The green up image and grey down image are shown when onBattery is true, and the grey up
		// image and green down image otherwise.
		if (onBattery) {
			g2.drawImage(upGreenImage, 10, 78, this);
			g2.drawImage(downGreyImage, 10, 150, this);
		} else {
			g2.drawImage(upGreyImage, 10, 78, this);
			g2.drawImage(downGreenImage, 10, 150, this);
		}
	}

}
