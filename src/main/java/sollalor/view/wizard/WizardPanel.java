/*
 * Holds the wizard's four pages in a CardLayout, keyed "1" to "4" in display order; the listeners
 * use these fields directly to move between cards and to save the pages.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import javax.swing.JPanel;

public final class WizardPanel extends JPanel 
{
	public CardLayout cardLayout;
	JPanel            cardPanel = new JPanel ();
	LanguageSelectPanel languagePage;
	StationPanel        stationPage;
	PowerPanel          powerPage;

	public WizardPanel()
	{
		setLayout (new BorderLayout ());
		cardPanel.setLayout (cardLayout = new CardLayout ());

		cardPanel.add (languagePage = new LanguageSelectPanel (), "1");
		cardPanel.add (stationPage = new StationPanel (),         "2");
		cardPanel.add (powerPage = new PowerPanel (),             "3");
		cardPanel.add (new FinishPanel (),   "4");
		add (cardPanel, BorderLayout.CENTER);
	}
}
