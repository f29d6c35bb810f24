/*
 * Handles the wizard's Next button, which acts as finish at stage 4. Below stage 4 it advances one
 * card and increments the shared stage, unless the visible station page rejects its input. At
 * stage 4 it saves each page, asks whether to write the configuration, and then exits.
 */
package sollalor.view.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

final class NextListener implements ActionListener 
{
	private final Wizsetup owner;

	NextListener(Wizsetup wizard)
	{
		owner = wizard;
	}

	public final void actionPerformed (ActionEvent e)
	{
		if (owner.stage == 4)
		{
			WizardPanel wp = Wizsetup.getPagesPanel (owner);
			wp.languagePage.saveLanguage ();
			wp.stationPage.saveSettings ();
			wp.powerPage.saveSettings ();
			int result = JOptionPane.showConfirmDialog (owner, Language.getString(45), "", JOptionPane.YES_NO_CANCEL_OPTION);
			// Yes saves and reports; a failed save shows an error and stays on the card, without exit.
			// No exits with differenceFound off. Cancel or closing the dialog returns and stays on the
			// card.
			switch (result)
			{
				case JOptionPane.YES_OPTION:
					try
					{
						if (IniSettings.saveConfig () > 0)
						{
							JOptionPane.showMessageDialog (owner, Language.getString(333), "", JOptionPane.ERROR_MESSAGE);
							return;
						}
					}
					catch (Exception ex)
					{
						// A thrown exception is only printed; the success message still follows
						// and the program exits.
						ex.printStackTrace ();
					}
					JOptionPane.showMessageDialog (null, Language.getString(49), "Upsetup", JOptionPane.INFORMATION_MESSAGE);
					break;

				case JOptionPane.NO_OPTION:
					IniSettings.differenceFound = false;
					break;
				default:
					return;

			}
			System.exit (0);
		}
		// Reached only below stage 4, since every stage-4 path either returns or exits.
		WizardPanel wp = Wizsetup.getPagesPanel (owner);
		boolean ok = true;
		if (wp.stationPage.isVisible ())
		{
			if (wp.stationPage.isInputInvalid ())
			{
				ok = false;
				JOptionPane.showMessageDialog (wp, Language.getString(56), Wizsetup.appTitle, JOptionPane.WARNING_MESSAGE);
			}
		}
		if (ok)
		{
			wp.cardLayout.next (wp.cardPanel);
			owner.stage++;
		}
		// Back is enabled even when validation failed and the card did not move.
		Wizsetup.getPrevButton (owner).setEnabled (true);
		// Entering stage 4 switches Next to the finish label and check icon, which BackListener
		// later reverts.
		if (owner.stage == 4)
		{
			Wizsetup.getNextButton (owner).setLabel (Wizsetup.translate (owner, "35"));
			Wizsetup.getNextButton (owner).setIcon (new ImageIcon (Upsetup.class.getResource ("images/check.png")));
		}
	}
}
