/*
 * Lists the non-empty names of IniSettings.upsEntries in a single-selection list. OK records the
 * selected value in selectedName and Cancel sets it to null; both then dispose the dialog. The
 * static indexOf maps a chosen name back to its slot number.
 */
package sollalor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Modal picker listing the named UPS entries; after show() returns, selectedName holds the chosen
 * name, or null when the dialog was cancelled or closed.
 */
public final class UpsPickerDialog extends JDialog
{
	public String selectedName = null;
	private JList list;

	public UpsPickerDialog(JFrame frame)
	{
		super(frame, Language.getString(124));
		// Empty names mark unused slots and are left out. List positions can therefore differ from
		// slot positions, which is why a name is resolved through indexOf rather than by its list
		// index.
		Vector names = new Vector();
		for (int i = 0; i < IniSettings.upsEntries.length; i++)
		if (IniSettings.upsEntries[i].name.length() > 0) names.addElement(IniSettings.upsEntries[i].name);
		list = new JList(names);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setVisibleRowCount(8);
		JButton okButton = new JButton(Language.getString(1), new ImageIcon(Upsetup.class.getResource("images/check.png")));
		JButton cancelButton = new JButton(Language.getString(2), new ImageIcon(Upsetup.class.getResource("images/delete.png")));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// getSelectedValue returns null when no row is selected, so OK without a selection
				// leaves selectedName null, exactly as Cancel does.
				selectedName = (String) list.getSelectedValue();
				dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				selectedName = null;
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		pack();
	}

	/** The number of the UPS with this name, counted from 1; 0 when no UPS has it. */
	public static int indexOf(String name)
	{
		// Scans the slots in order and returns the first match plus one. For example, a name in
		// slot 2 gives 3. An empty or null name never matches, so it yields 0.
		for (int i = 0; i < IniSettings.upsEntries.length; i++)
		if (IniSettings.upsEntries[i].name.length() > 0 && IniSettings.upsEntries[i].name.equals(name)) return i + 1;
		return 0;
	}
}
