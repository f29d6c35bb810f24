package sollalor;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows one line of text over the frame; the caller makes it modal, and closing it returns.
 */
public final class WaitDialog extends JDialog
{
	public WaitDialog(JFrame frame, String text)
	{
		super(frame);
		JLabel label = new JLabel(text);
		label.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		getContentPane().add(label);
		// pack runs after the label is added, so the dialog fits the text plus its 20-pixel
		// padding.
		pack();
	}
}
