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
		JFileChooser dlg = new JFileChooser();
		// Cancel or close leaves the execute file field as it was. Approve stores the absolute path.
		if (dlg.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION)
			owner.getExecuteFileField().setText(dlg.getSelectedFile().getAbsolutePath());

	}

}
