package sollalor.view.wizard;

import javax.swing.JPanel;

/**
 * Row between the wizard's pages and its buttons. Nothing is placed in it, so it is an empty
 * panel; the int argument (0 at its one caller) is not used.
 */
final class OptionsPanel extends JPanel
{
	/**
	 * No layout is set, so JPanel's default FlowLayout stays in place.
	 */
	OptionsPanel(int mode)
	{
	}
}
