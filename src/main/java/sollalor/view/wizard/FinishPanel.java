/*
 * Builds the wizard's last card: an icon and an HTML message in one GridBag row, with insets sized
 * to the screen. The constructor first derives baseSize and scale from the screen size, and
 * scaledInsets then uses both for every inset. Text comes from getText, which assembles the
 * message from numbered Language strings.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sollalor.Language;
import sollalor.Upsetup;

public final class FinishPanel extends JPanel 
{

	private JPanel layoutPanel;
	private JLabel iconLabel;
	private JPanel spacerLeft; 
	private JLabel textLabel; 
	private JPanel spacerRight;
	private int baseSize;
	private double scale;

	public FinishPanel() 
	{

		super();
	
		String appTitle = getText("Title");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// baseSize is the smaller of the width and 4/3 of the height, so a 1920x1080 screen gives
		// min(1440, 1920) = 1440.
		baseSize = Math.min((screenSize.height * 4) / 3, screenSize.width);
		scale    = 1;

		// Only an exact 1280x1024 screen changes scale, which enlarges vertical sizes and shrinks
		// horizontal ones.
		if ((screenSize.height == 1024) && (screenSize.width == 1280))
		{
			scale = 1.0666666666666667;
		}
		
		// With baseSize 1440 and scale 1, the width is (int)(1440 * 0.365...) = 525.
		int windowWidth  = (int) ((double) (baseSize *  Math.sqrt (0.13333333333333333)) / scale);
		int windowHeight = (int) ((double) (baseSize *  Math.sqrt (0.07500000000000001)) * scale);

		new Dimension (windowWidth, windowHeight);

		layoutPanel = new JPanel ();
		iconLabel   = new JLabel ();
		spacerLeft  = new JPanel ();
		textLabel   = new JLabel ();
		spacerRight = new JPanel ();
		
		layoutPanel.setLayout (new GridBagLayout ());
		iconLabel.setText (getText (""));
		spacerLeft.setPreferredSize (new Dimension (0, 0));
		textLabel.setText (getText ("html1"));
		spacerRight.setPreferredSize (new Dimension (0, 0));

		// The icon and text sit in columns 0 and 2 with zero x weight, while the spacers in
		// columns 1 and 3 take weight 1 each and share the spare width.
		layoutPanel.add (iconLabel, new GridBagConstraints 
		(
			0, 
			0, 
			1, 
			1, 
			0, 
			1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, 
			scaledInsets (2, 2, 2, 2), 
			0, 
			0
		));

		layoutPanel.add (spacerLeft, new GridBagConstraints 
		(
			1, 
			0, 
			1, 
			1, 
			1, 
			1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, 
			scaledInsets (0, 0, 0, 0), 
			0, 
			0
		));

		layoutPanel.add (textLabel, new GridBagConstraints 
		(
			2, 
			0, 
			1, 
			1, 
			0, 
			1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, 
			scaledInsets (2, 2, 2, 2), 
			0, 
			0
		));

		layoutPanel.add (spacerRight, new GridBagConstraints 
		(
			3, 
			0, 
			1, 
			1, 
			1, 
			1, 
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, 
			scaledInsets (0, 0, 0, 0), 
			0, 
			0
		));

		iconLabel.setIcon (new ImageIcon (Upsetup.class.getResource ("images/wizard4.png")));
		setLayout (new java.awt.BorderLayout ());
		add (layoutPanel, java.awt.BorderLayout.CENTER);
	}

	/**
	 * Builds the finish message when asked for html1; otherwise a numeric string is looked up as a
	 * Language key and any other string comes back unchanged.
	 */
	private String getText (String s)
	{
		if (s.equals ("html1"))
		{
			return 	"<html><br>" + 
							"<center>" +
								"<font size=4>" +
									getText ("28") + 
									"<br>" + 
									"<br>" + 
								"</font>" + 
								getText ("29") +
								"<br>" + 
								getText ("30") + 
								"<br>" + 
								getText ("31") + 
								"<br>" + 
								"<br>" + 
								"<br>" + 
								"<br>" + 
								"<br>" + 
								getText ("32") + 
								". " +
								getText ("33") + 
								"." +
								"<br>" + 
							"</center>" +
							"<br>" + 
							"<br>" + 
						"</html>";
		}
		int key = 0;

		try
		{
			key = Integer.parseInt (s);
		}
		catch (java.lang.NumberFormatException ex)
		{
			// Non-numeric input is returned as literal text, so "Title" gives "Title".
			return s;
		}
		return Language.getString(key);
	}

	// Insets are given in thousandths of the base size, rounded
	private Insets scaledInsets (int top, int left, int bottom, int right)
	{
		// Vertical insets are multiplied by scale and horizontal ones divided by it; with baseSize
		// 1440, an inset of 2 gives (2880 + 500) / 1000 = 3 before scaling.
		top    = (int) ((((top    * baseSize) + 500) / 1000) * scale);
		bottom = (int) ((((bottom * baseSize) + 500) / 1000) * scale);
		left   = (int) ((((left   * baseSize) + 500) / 1000) / scale);
		right  = (int) ((((right  * baseSize) + 500) / 1000) / scale);

		return new Insets (top, left, bottom, right);
	}

}
