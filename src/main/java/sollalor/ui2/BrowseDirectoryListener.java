/*
 * Lets the user pick a directory for the UpsPanel: a directories-only chooser opens over the
 * panel, and an approved choice puts its absolute path into the panel's path field.
 */
package sollalor.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

final class BrowseDirectoryListener implements ActionListener {
	private final UpsPanel dialog;

	BrowseDirectoryListener(UpsPanel dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent actionEvent) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// Cancelling or closing the chooser leaves the path field as it was.
		if (fileChooser.showOpenDialog(this.dialog) == JFileChooser.APPROVE_OPTION) {
			UpsPanel.getPathField(this.dialog).setText(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}
}
