/*
 * Steps the wizard back one card and decrements the owner's stage counter, which NextListener
 * increments.
 */
package sollalor.view.wizard;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;

import sollalor.Upsetup;

final class BackListener implements ActionListener
{
	private final Wizsetup owner;

	BackListener(Wizsetup wizard)
	{
		owner = wizard;
	}

	public final void actionPerformed (ActionEvent e)
	{
		WizardPanel wp = Wizsetup.getPagesPanel (owner);
		wp.cardLayout.previous (wp.cardPanel);
		owner.stage--;
		// At stage 1, Back stays disabled until NextListener enables it again.
		if (owner.stage == 1)
		{
			Wizsetup.getPrevButton (owner).setEnabled (false);
		}
		// Reverts NextListener's stage-4 label and check icon to the arrow.
		Wizsetup.getNextButton (owner).setLabel (Wizsetup.translate (owner, "12"));
		Wizsetup.getNextButton (owner).setIcon (new ImageIcon (Upsetup.class.getResource ("images/right.png")));
	}
}
