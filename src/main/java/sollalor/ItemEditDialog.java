/*
 * Builds a modeless dialog that copies one row's email and SMS entries into four text fields. OK
 * writes the four texts back into IniSettings' static arrays and disposes the dialog, while Cancel
 * only disposes it. Nothing is written to disk here. The row must be a valid index of both
 * emailEntries and smsEntries, or the constructor throws before the dialog is built.
 */
package sollalor;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits one recipient of the messages tab: the name and address of [Email_nn] and the name and
 * number of [SMS_nn] for one row nn. OK writes them into IniSettings; Cancel leaves them.
 */
public final class ItemEditDialog extends JDialog
{
	/**
	 * The 20 is a column-count hint that pack uses for each field's preferred width.
	 */
	private JTextField emailNameField = new JTextField(20);
	private JTextField emailAddressField = new JTextField(20);
	private JTextField smsNameField = new JTextField(20);
	private JTextField smsNumberField = new JTextField(20);

	/**
	 * The row is final so both anonymous listeners can still read it when clicked.
	 */
	public ItemEditDialog(JFrame frame, String title, final int row)
	{
		super(frame, title);
		emailNameField.setText(IniSettings.emailEntries[row].name);
		emailAddressField.setText(IniSettings.emailEntries[row].emailAddress);
		smsNameField.setText(IniSettings.smsEntries[row].name);
		smsNumberField.setText(IniSettings.smsEntries[row].telNumber);
		// A 4x2 grid with 4-pixel gaps pairs each label with its field, and text 57 labels both
		// name fields.
		JPanel fieldPanel = new JPanel(new GridLayout(4, 2, 4, 4));
		fieldPanel.add(new JLabel(Language.getString(57)));
		fieldPanel.add(emailNameField);
		fieldPanel.add(new JLabel(Language.getString(53)));
		fieldPanel.add(emailAddressField);
		fieldPanel.add(new JLabel(Language.getString(57)));
		fieldPanel.add(smsNameField);
		fieldPanel.add(new JLabel(Language.getString(61)));
		fieldPanel.add(smsNumberField);
		JButton okButton = new JButton(Language.getString(1), new ImageIcon(Upsetup.class.getResource("images/check.png")));
		JButton cancelButton = new JButton(Language.getString(2), new ImageIcon(Upsetup.class.getResource("images/delete.png")));
		okButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The texts are read at click time, so any change made elsewhere to these entries
				// while the dialog is open is overwritten.
				IniSettings.emailEntries[row].name = emailNameField.getText();
				IniSettings.emailEntries[row].emailAddress = emailAddressField.getText();
				IniSettings.smsEntries[row].name = smsNameField.getText();
				IniSettings.smsEntries[row].telNumber = smsNumberField.getText();
				dispose();
			}
		});
		cancelButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// Pack sizes the dialog to the grid and the buttons, and the caller places and shows it.
		pack();
	}
}
