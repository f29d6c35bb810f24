/*
 * Lays out a two-column form through addRow and fills the UPS combo with the names of the UPS
 * slots whose haveSensor is above zero. Three mode texts are added only after ModeSwitchListener
 * is attached. For a used slot, every stored value is loaded, with temperatures converted to
 * degrees. A free slot only gets sensor index 1. Spinner minimums are set after loading, and the
 * static getters give the package's listeners access to the fields.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import sollalor.IniSettings;
import sollalor.Language;
import sollalor.Upsetup;

/**
 * Modal editor of one sensor, IniSettings.sensorEntries[slot]. The UPS combo lists the UPS that
 * have a sensor, so its index is the UPS number the sensor list shows; the mode combo enables the
 * humidity group (mode 1) or the digital group (mode 2). OK saves through SaveEntryListener.
 */
public final class SensorEditDialog extends JDialog
{
	private JTextField nameField = new JTextField("");
	private JComboBox modeCombo = new JComboBox();
	private JComboBox upsCombo = new JComboBox();
	private JSpinner indexSpinner = new JSpinner();
	private JLabel minLabel = new JLabel(Language.getString(360));
	private JSpinner minSpinner = new JSpinner();
	private JLabel maxLabel = new JLabel(Language.getString(361));
	private JSpinner maxSpinner = new JSpinner();
	/**
	 * No bounds at first and a step of 0.1, matching the tenths the temperatures are stored in;
	 * the -20.0 minimum is set at the end of the constructor.
	 */
	private JSpinner rateSpinner = new JSpinner(new SpinnerNumberModel(new Double(0), null, null, new Double(0.1)));
	private JSpinner limitSpinner = new JSpinner(new SpinnerNumberModel(new Double(0), null, null, new Double(0.1)));
	private JCheckBox secondCheckA = new JCheckBox(Language.getString(364));
	private JLabel secondGroupLabel = new JLabel(Language.getString(365));
	private JCheckBox secondCheckB = new JCheckBox(Language.getString(366));
	private JCheckBox secondCheckC = new JCheckBox(Language.getString(367));
	private JPanel fieldsPanel = new JPanel(new GridBagLayout());
	/**
	 * Next free grid row, advanced by each addRow call, so the order of the calls fixes the order
	 * of the form.
	 */
	private int row = 0;

	public SensorEditDialog(JFrame frame, int slot)
	{
		// The true argument makes the dialog modal, so show() in AddSensorListener and
		// EditListener blocks until the dialog closes.
		super(frame, Language.getString(352), true);
		addRow(new JLabel(Language.getString(49)), nameField);
		addRow(new JLabel(Language.getString(354)), modeCombo);
		addRow(new JLabel(Language.getString(355)), upsCombo);
		addRow(new JLabel(Language.getString(356)), indexSpinner);
		addRow(minLabel, minSpinner);
		addRow(maxLabel, maxSpinner);
		addRow(new JLabel(Language.getString(362)), rateSpinner);
		addRow(new JLabel(Language.getString(363)), limitSpinner);
		// Each check box sits in the label column with an empty panel beside it, so that it still
		// fills a complete grid row.
		addRow(secondCheckA, new JPanel());
		addRow(secondGroupLabel, new JPanel());
		addRow(secondCheckB, new JPanel());
		addRow(secondCheckC, new JPanel());
		JPanel buttonPanel = new JPanel();
		JButton okButton = new JButton(Language.getString(1), new ImageIcon(Upsetup.class.getResource("images/check.png")));
		JButton cancelButton = new JButton(Language.getString(2), new ImageIcon(Upsetup.class.getResource("images/delete.png")));
		JButton helpButton = new JButton(Language.getString(123), new ImageIcon(Upsetup.class.getResource("images/help16.png")));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(fieldsPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		// SaveEntryListener receives the same slot, so OK writes back to the entry that was loaded
		// here.
		okButton.addActionListener(new SaveEntryListener(this, slot));
		cancelButton.addActionListener(new CloseDialogListener(this));
		helpButton.addActionListener(new HelpListener(this));
		// The UPS with a sensor, in slot order: the combo index is the number SaveEntryListener
		// stores and SensorTableModel resolves back to a name.
		for (int i = 0; i < 16; i++)
		{
			// Slots with haveSensor 0 get no item. For example, sensors on UPS slots 1 and 4
			// become combo items 0 and 1.
			if (IniSettings.upsEntries[i].haveSensor > 0)
				upsCombo.addItem(IniSettings.upsEntries[i].name);
		}
		// Attached before the items are added, so the first item already sets the groups.
		modeCombo.addItemListener(new ModeSwitchListener(this));
		// The three mode texts give indexes 0, 1 and 2, which are the sensorType values the combo
		// is set to below.
		modeCombo.addItem(Language.getString(357));
		modeCombo.addItem(Language.getString(358));
		modeCombo.addItem(Language.getString(359));
		// An empty name marks a free slot, which gets the defaults; sensors count from 1.
		if (IniSettings.sensorEntries[slot].name.length() > 0)
		{
			nameField.setText(IniSettings.sensorEntries[slot].name);
			// sensorType is used directly as the combo index. A value outside 0..2 makes
			// setSelectedIndex throw IllegalArgumentException.
			modeCombo.setSelectedIndex(IniSettings.sensorEntries[slot].sensorType);
			// A stored UPS number at or past the item count leaves the combo's default selection,
			// which is the first item when there is one.
			if (IniSettings.sensorEntries[slot].indexUps < upsCombo.getItemCount())
				upsCombo.setSelectedIndex(IniSettings.sensorEntries[slot].indexUps);
			indexSpinner.setValue(new Integer(IniSettings.sensorEntries[slot].indexSensor));
			// The min spinner shows humThrUp and the max spinner shows humThrDown.
			minSpinner.setValue(new Integer(IniSettings.sensorEntries[slot].humThrUp));
			maxSpinner.setValue(new Integer(IniSettings.sensorEntries[slot].humThrDown));
			// Temperatures are stored as tenths offset by 200.
			rateSpinner.setValue(new Double((IniSettings.sensorEntries[slot].tempThrUp - 200) / 10.0D));
			// Example: a stored 450 gives (450 - 200) / 10 = 25.0 degrees, and a stored 0 gives
			// -20.0, the spinner's minimum.
			limitSpinner.setValue(new Double((IniSettings.sensorEntries[slot].tempThrDown - 200) / 10.0D));
			// Any flag above 0 ticks its box.
			secondCheckA.setSelected(IniSettings.sensorEntries[slot].dgInputNormalOpen > 0);
			secondCheckB.setSelected(IniSettings.sensorEntries[slot].dgOutputEnableUps > 0);
			secondCheckC.setSelected(IniSettings.sensorEntries[slot].dgOutputEnableSensor > 0);
		}
		else
		{
			// A free slot only sets the index to 1; the other spinners keep 0 and the combos keep
			// their first item.
			indexSpinner.setValue(new Integer(1));
		}
		((SpinnerNumberModel) indexSpinner.getModel()).setMinimum(new Integer(1));
		((SpinnerNumberModel) minSpinner.getModel()).setMinimum(new Integer(0));
		((SpinnerNumberModel) maxSpinner.getModel()).setMinimum(new Integer(0));
		((SpinnerNumberModel) rateSpinner.getModel()).setMinimum(new Double(-20.0));
		((SpinnerNumberModel) limitSpinner.getModel()).setMinimum(new Double(-20.0));
		// setMinimum does not change a spinner's current value, so a loaded value below a minimum
		// stays as loaded; the minimums only limit the arrows from here on.
		pack();
		// Centres the dialog over the frame it belongs to.
		setLocationRelativeTo(frame);
	}

	/**
	 * The label column has weight 0 and the field column weight 1, so fields take all extra width.
	 * Labels and fields alike are stretched horizontally within their cells.
	 */
	private void addRow(Component label, Component field)
	{
		fieldsPanel.add(label, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(field, new GridBagConstraints(1, row, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
		row++;
	}

	/**
	 * These static getters hand the private fields to listeners in the same package, which read or
	 * toggle them.
	 */
	static JTextField getNameField(SensorEditDialog d)
	{
		return d.nameField;
	}

	static JComboBox getModeCombo(SensorEditDialog d)
	{
		return d.modeCombo;
	}

	static JComboBox getUpsCombo(SensorEditDialog d)
	{
		return d.upsCombo;
	}

	static JSpinner getIndexSpinner(SensorEditDialog d)
	{
		return d.indexSpinner;
	}

	static JSpinner getMinSpinner(SensorEditDialog d)
	{
		return d.minSpinner;
	}

	static JSpinner getMaxSpinner(SensorEditDialog d)
	{
		return d.maxSpinner;
	}

	static JSpinner getRateSpinner(SensorEditDialog d)
	{
		return d.rateSpinner;
	}

	static JSpinner getLimitSpinner(SensorEditDialog d)
	{
		return d.limitSpinner;
	}

	static Component getMinLabel(SensorEditDialog d)
	{
		return d.minLabel;
	}

	static Component getMaxLabel(SensorEditDialog d)
	{
		return d.maxLabel;
	}

	static Component getSecondGroupLabel(SensorEditDialog d)
	{
		return d.secondGroupLabel;
	}

	static JCheckBox getSecondCheckA(SensorEditDialog d)
	{
		return d.secondCheckA;
	}

	static JCheckBox getSecondCheckB(SensorEditDialog d)
	{
		return d.secondCheckB;
	}

	static JCheckBox getSecondCheckC(SensorEditDialog d)
	{
		return d.secondCheckC;
	}
}
