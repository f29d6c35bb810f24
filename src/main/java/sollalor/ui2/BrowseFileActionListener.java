package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class BrowseFileActionListener implements ActionListener
{
	private UpsSettingsPanel owner;
	
	BrowseFileActionListener(UpsSettingsPanel owner)
	{
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent foo)
	{
		//SelectFile
		JFileChooser dlg = new JFileChooser();
		// Cancel or close leaves the Option3 field as it was. Approve stores the absolute path.
		if (dlg.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION)
			owner.getOption3Field().setText(dlg.getSelectedFile().getAbsolutePath());

	}

}
