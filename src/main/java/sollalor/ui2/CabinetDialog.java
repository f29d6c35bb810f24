/*
 * Builds the Swing form for one UPS entry: name, model and serial, a local or remote connection
 * with its settings, and the auto-start and sensor flags. The constructor sizes everything from
 * the screen, then creates and nests the panels and attaches the mode listeners. Only after that
 * does it load the entry or the defaults, so the mode listeners' enable and disable logic runs for
 * the initial selection. The listener classes in this package reach the private widgets through
 * the static getters: the save listener validates them and writes them back, and the mode
 * listeners switch which widgets are enabled. show packs the dialog, applies a screen-based
 * minimum size and centres it.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Edits one entry of IniSettings.upsEntries, chosen by the index given to the constructor; the
 * listeners below read its widgets through the static getters and write the entry back on save.
 */
public final class CabinetDialog extends JDialog
{
	/**
	 * Holds the 1-based number of the UPS picked for auto-start (as loaded, 0 for a new cabinet or
	 * none picked); saving writes it back when the auto-start box is ticked.
	 */
	int pickedUpsNumber = 0;
	/**
	 * Only the text fields, spinners, radios and checkboxes carry data; the panels, spacers and
	 * icon labels serve layout. The port, priority, address and timeout labels are also exposed so
	 * the mode listeners can grey them out.
	 */
	private JTextField nameField;
	private JTextField modelField;
	private JTextField serialField;
	private JRadioButton localModeRadio;
	private JTextField portField;
	private JSpinner prioritySpinner;
	private JRadioButton remoteModeRadio;
	private JTextField addressField;
	private JSpinner timeoutSpinner;
	private JCheckBox autoStartCheckBox;
	private JCheckBox sensorCheckBox;
	private JButton okButton;
	private JButton cancelButton;
	private JButton helpButton;
	private JPanel mainPanel;
	private JPanel cabinetPanel;
	private JLabel cabinetIconLabel;
	private JPanel fieldsPanel;
	private JLabel nameLabel;
	private JLabel modelLabel;
	private JLabel serialLabel;
	private JPanel modePanel;
	private JPanel optionsPanel;
	private JLabel workstationIconLabel;
	private JLabel portLabel;
	private JLabel priorityLabel;
	private JSeparator separator;
	private JPanel networkPanel;
	private JLabel networkIconLabel;
	private JPanel remotePanel;
	private JPanel remoteAddressPanel;
	private JLabel addressLabel;
	private JLabel timeoutLabel;
	private JPanel remoteSpacerPanel;
	private JPanel remotePortPanel;
	private JPanel checkBoxSpacerPanel;
	private JPanel spacerPanel;
	private JPanel buttonPanel;
	private JPanel buttonSpacerPanel;
	
	/**
	 * Screen size in 4:3 terms, the smaller of four thirds of the height and the width; the
	 * preferred size and every inset are fractions of it.
	 */
	private int     baseSize;
	/**
	 * Stays 1.0 except on 1280x1024 screens; heights and top/bottom insets are multiplied by it,
	 * widths and left/right insets divided by it.
	 */
	private double  scaleFactor;
	/**
	 * Lower bound applied by show after pack; it can only enlarge the packed dialog, never shrink
	 * it.
	 */
	private Dimension preferredSize;
	
	/**
	 * The index must be a valid slot in IniSettings.upsEntries and its name must not be null, since the
	 * name's length decides whether existing values or defaults are loaded.
	 */
	public CabinetDialog(JFrame frame, String title, int index)
	{
		super(frame, title);
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// On a 1920x1080 screen 4*1080/3 = 1440 is below 1920, so baseSize is 1440; on 1280x1024,
		// 4*1024/3 = 1365 exceeds 1280, so baseSize is 1280.
		baseSize = Math.min(4*screenSize.height/3, screenSize.width);
		scaleFactor = 1.0;
		// 1280x1024 screens are not 4:3, so stretch the layout to compensate
		if (screenSize.height==1024 && screenSize.width==1280)
		{
			// About 1.067, so on that screen the preferred width shrinks and the preferred height
			// grows by roughly 6.7 percent.
			scaleFactor = 1280/1200.0;
		}
		// Both sizes are fixed fractions of baseSize, truncated to int after scaleFactor narrows
		// the width and raises the height.
		int prefWidth  = (int) (baseSize*Math.sqrt(0.2175347900390625) / scaleFactor);
		int prefHeight = (int) (baseSize*Math.sqrt(0.0652642822265625) * scaleFactor);
		preferredSize = new Dimension(prefWidth, prefHeight);
		// Every text field starts empty; the load or default branch at the end of the constructor
		// fills them.
		mainPanel = new JPanel();
		cabinetPanel = new JPanel();
		cabinetIconLabel = new JLabel();
		fieldsPanel = new JPanel();
		nameLabel = new JLabel();
		nameField = new JTextField("");
		modelLabel = new JLabel();
		modelField = new JTextField("");
		serialLabel = new JLabel();
		serialField = new JTextField("");
		modePanel = new JPanel();
		optionsPanel = new JPanel();
		workstationIconLabel = new JLabel();
		localModeRadio = new JRadioButton();
		portLabel = new JLabel();
		portField = new JTextField("");
		priorityLabel = new JLabel();
		prioritySpinner = new JSpinner();
		separator = new JSeparator(JSeparator.HORIZONTAL);
		networkPanel = new JPanel();
		networkIconLabel = new JLabel();
		remotePanel = new JPanel();
		remoteModeRadio = new JRadioButton();
		remoteAddressPanel = new JPanel();
		addressLabel = new JLabel();
		addressField = new JTextField("");
		timeoutLabel = new JLabel();
		timeoutSpinner = new JSpinner();
		remoteSpacerPanel = new JPanel();
		remotePortPanel = new JPanel();
		autoStartCheckBox = new JCheckBox();
		checkBoxSpacerPanel = new JPanel();
		sensorCheckBox = new JCheckBox();
		spacerPanel = new JPanel();
		buttonPanel = new JPanel();
		buttonSpacerPanel = new JPanel();
		okButton = new JButton();
		cancelButton = new JButton();
		helpButton = new JButton();

		mainPanel.setLayout(new GridBagLayout());
		cabinetPanel.setBorder(BorderFactory.createTitledBorder(translate("397")));
		cabinetPanel.setLayout(new GridBagLayout());
		// An empty key is not a number, so translate hands it back unchanged and the icon label
		// gets no text.
		cabinetIconLabel.setText(translate(""));
		fieldsPanel.setLayout(new GridBagLayout());
		nameLabel.setText(translate("398"));
		modelLabel.setText(translate("50"));
		serialLabel.setText(translate("399"));
		modePanel.setBorder(BorderFactory.createTitledBorder(translate("130")));
		modePanel.setLayout(new GridBagLayout());
		optionsPanel.setLayout(new GridBagLayout());
		workstationIconLabel.setText(translate(""));
		localModeRadio.setText(translate("131"));
		ButtonGroup localModeGroup = new ButtonGroup();
		localModeGroup.add(localModeRadio);
		portLabel.setText(translate("132"));
		priorityLabel.setText(translate("133"));
		networkPanel.setLayout(new GridBagLayout());
		networkIconLabel.setText(translate(""));
		remotePanel.setLayout(new GridBagLayout());
		remoteModeRadio.setText(translate("134"));
		ButtonGroup remoteModeGroup = new ButtonGroup();
		remoteModeGroup.add(remoteModeRadio);
		remoteAddressPanel.setLayout(new GridBagLayout());
		addressLabel.setText(translate("135"));
		timeoutLabel.setText(translate("136"));
		remoteSpacerPanel.setPreferredSize(new Dimension(0, 0));
		remotePortPanel.setLayout(new GridBagLayout());
		autoStartCheckBox.setText(translate("124"));
		checkBoxSpacerPanel.setPreferredSize(new Dimension(0, 0));
		sensorCheckBox.setText(translate("352"));
		spacerPanel.setPreferredSize(new Dimension(0, 0));
		buttonPanel.setLayout(new GridBagLayout());
		buttonSpacerPanel.setPreferredSize(new Dimension(0, 0));
		okButton.setText(translate("1"));
		cancelButton.setText(translate("2"));
		helpButton.setText(translate("123"));
		// The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
		// insets, ipadx and ipady. In mainPanel only spacerPanel has vertical weight, so any extra
		// height goes to it and the buttons stay at the bottom.
		mainPanel.add(cabinetPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		mainPanel.add(modePanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		mainPanel.add(spacerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		mainPanel.add(buttonPanel, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		cabinetPanel.add(cabinetIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		cabinetPanel.add(fieldsPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		fieldsPanel.add(nameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(nameField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(modelLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(modelField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(serialLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		fieldsPanel.add(serialField, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		modePanel.add(optionsPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		modePanel.add(separator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		modePanel.add(networkPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		optionsPanel.add(workstationIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		optionsPanel.add(localModeRadio, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		optionsPanel.add(portLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		optionsPanel.add(portField, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		optionsPanel.add(priorityLabel, new GridBagConstraints(4, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		optionsPanel.add(prioritySpinner, new GridBagConstraints(5, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		networkPanel.add(networkIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		networkPanel.add(remotePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		remotePanel.add(remoteModeRadio, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		remotePanel.add(remoteAddressPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		remotePanel.add(remoteSpacerPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		remotePanel.add(remotePortPanel, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		remoteAddressPanel.add(addressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		remoteAddressPanel.add(addressField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		remoteAddressPanel.add(timeoutLabel, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		remoteAddressPanel.add(timeoutSpinner, new GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		remotePortPanel.add(autoStartCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		remotePortPanel.add(checkBoxSpacerPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		remotePortPanel.add(sensorCheckBox, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
		// buttonSpacerPanel takes all the horizontal weight, which pushes the three buttons to the
		// right edge.
		buttonPanel.add(buttonSpacerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		buttonPanel.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		buttonPanel.add(helpButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
		// Images are looked up relative to the Upsetup class, so each file must be present on the
		// class path for these icons to load.
		cabinetIconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/cabinet_flash.png")));
		workstationIconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/workstation1.png")));
		networkIconLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/workstation_network.png")));
		okButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/check.png")));
		cancelButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/delete.png")));
		helpButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/help16.png")));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(mainPanel, BorderLayout.CENTER);
		priorityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		timeoutLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// This group holds both radios, so selecting one deselects the other.
		ButtonGroup modeGroup = new ButtonGroup();
		modeGroup.add(remoteModeRadio);
		modeGroup.add(localModeRadio);
		// The mode listeners are attached before the values are loaded, so the setSelected calls
		// below fire them and set which widgets are enabled. If neither radio ends up selected, no
		// mode listener runs and every widget stays enabled.
		remoteModeRadio.addItemListener(new RemoteModeListener(this));
		localModeRadio.addItemListener(new LocalModeListener(this));
		helpButton.addActionListener(new HelpActionListener(this));
		cancelButton.addActionListener(new CloseActionListener(this));
		// The save listener gets the same index, so it writes back into the slot loaded here.
		okButton.addActionListener(new CabinetSaveListener(this, index));
		if (IniSettings.upsEntries[index].name.length() > 0)
		{
			nameField.setText(IniSettings.upsEntries[index].name);
			modelField.setText(IniSettings.upsEntries[index].type);
			serialField.setText(IniSettings.upsEntries[index].serial);
			// Only connection 0 selects local and 3 selects remote, the two values the save
			// listener writes; any other value leaves both radios unselected.
			switch (IniSettings.upsEntries[index].connection)
			{
				case 0: localModeRadio.setSelected(true); break;
				case 3: remoteModeRadio.setSelected(true); break;
			}
			portField.setText(IniSettings.upsEntries[index].port);
			// The priority spinner shows the entry's address field and the timeout spinner its
			// device field; the save listener writes them back to the same fields.
			prioritySpinner.setValue(new Integer(IniSettings.upsEntries[index].address));
			addressField.setText(IniSettings.upsEntries[index].ipAddress);
			timeoutSpinner.setValue(new Integer(IniSettings.upsEntries[index].device));
			// Any positive message ticks auto-start, and the same value is kept in pickedUpsNumber
			// so that saving with the box still ticked stores it again.
			if (IniSettings.upsEntries[index].message > 0)
			{
				autoStartCheckBox.setSelected(true);
			}
			else
			{
				autoStartCheckBox.setSelected(false);
			}
			pickedUpsNumber = IniSettings.upsEntries[index].message;
			sensorCheckBox.setSelected(IniSettings.upsEntries[index].haveSensor > 0);
		}
		else
		{
			// default names are "XTS 01" .. "XTS 09", then "XTS 10" onwards
			if (index < 9)
			{
				// For index 4 this builds "XTS " + "0" + "5" = "XTS 05"; index 9 takes the other
				// branch and gives "XTS 10".
				String string = "0";
				nameField.setText("XTS ".concat(String.valueOf(string.concat(String.valueOf(index+1)))));
			}
			else
			{
				nameField.setText("XTS ".concat(String.valueOf(index+1)));
			}
			modelField.setText("");
			serialField.setText("");
			// Only slot 0 defaults to local mode and every other new slot to remote. For slot 0
			// only the local setSelected(true) fires a listener, since remote is already
			// unselected; for other slots only the remote one does.
			if (index == 0)
			{
				localModeRadio.setSelected(true);
				remoteModeRadio.setSelected(false);
			}
			else
			{
				localModeRadio.setSelected(false);
				remoteModeRadio.setSelected(true);
			}
			portField.setText("");
			prioritySpinner.setValue(new Integer(0));
			// New remote cabinets default to the loopback address and timeout 1.
			addressField.setText("127.0.0.1");
			timeoutSpinner.setValue(new Integer(1));
			// Zero means no UPS picked; the auto-start box is left at its initial unselected state
			// for a new entry.
			pickedUpsNumber = 0;
			sensorCheckBox.setSelected(false);
		}
		// Attached only after loading, so the setSelected calls above do not trigger it; it reacts
		// only to later changes.
		autoStartCheckBox.addItemListener(new CabinetAutoStartListener(this));
		// The models are the spinners' default number models; the priority is stored as a byte, so
		// it stops at 127, while the timeout has no upper limit.
		SpinnerNumberModel priorityModel = (SpinnerNumberModel) prioritySpinner.getModel();
		// setMinimum and setMaximum do not clamp the value already in the model, so a loaded
		// priority outside 0..127 is still shown until the user steps the spinner.
		priorityModel.setMinimum(new Integer(0));
		priorityModel.setMaximum(new Integer(127));
		SpinnerNumberModel timeoutModel = (SpinnerNumberModel) timeoutSpinner.getModel();
		// A loaded timeout below 1 also stays as is; the save listener rejects a remote entry
		// whose timeout is not above 0.
		timeoutModel.setMinimum(new Integer(1));
	}

	/**
	 * Component.setVisible(true) reaches this override through show(boolean), so the sizing below
	 * applies however the dialog is opened.
	 */
	@Override
	public final void show()
	{
		pack();
		// pack gives the layout's natural size, and each dimension is then raised to preferredSize
		// if smaller. With baseSize 1440 and scaleFactor 1, a packed width below the computed
		// preferred width is widened to it.
		setSize(new Dimension(Math.max(getWidth(), preferredSize.width), Math.max(getHeight(), preferredSize.height)));
		// A null reference component centres the dialog on the screen rather than over the owner
		// frame.
		setLocationRelativeTo(null);
		super.show();
	}
	
	// numeric keys are looked up in the message table, anything else is used as is
	private static String translate(String s)
	{
		try
		{
			return Language.getString(Integer.parseInt(s));
		}
		catch (NumberFormatException _ex)
		{
			return s;
		}
	}

	/**
	 * Package-private static accessors let the listener classes reach the private widgets. Each
	 * returns the live component, so anything a listener changes shows in the dialog at once.
	 */
	static JTextField getNameField(CabinetDialog d)
	{
		return d.nameField;
	}

	static JTextField getModelField(CabinetDialog d)
	{
		return d.modelField;
	}

	static JTextField getSerialField(CabinetDialog d)
	{
		return d.serialField;
	}

	static JRadioButton getLocalModeRadio(CabinetDialog d)
	{
		return d.localModeRadio;
	}

	static JTextField getPortField(CabinetDialog d)
	{
		return d.portField;
	}

	static JSpinner getPrioritySpinner(CabinetDialog d)
	{
		return d.prioritySpinner;
	}

	static JRadioButton getRemoteModeRadio(CabinetDialog d)
	{
		return d.remoteModeRadio;
	}

	static JTextField getAddressField(CabinetDialog d)
	{
		return d.addressField;
	}

	static JSpinner getTimeoutSpinner(CabinetDialog d)
	{
		return d.timeoutSpinner;
	}

	static JCheckBox getAutoStartCheckBox(CabinetDialog d)
	{
		return d.autoStartCheckBox;
	}

	static JCheckBox getSensorCheckBox(CabinetDialog d)
	{
		return d.sensorCheckBox;
	}

	/**
	 * The labels are returned so the mode listeners can enable or disable them together with their
	 * fields.
	 */
	static JLabel getPortLabel(CabinetDialog d)
	{
		return d.portLabel;
	}

	static JLabel getPriorityLabel(CabinetDialog d)
	{
		return d.priorityLabel;
	}

	static JLabel getAddressLabel(CabinetDialog d)
	{
		return d.addressLabel;
	}

	static JLabel getTimeoutLabel(CabinetDialog d)
	{
		return d.timeoutLabel;
	}
	
	// insets are given in thousandths of the base size
	private Insets scaledInsets(int top, int left, int bottom, int right)
	{
		// Adding 500 before dividing by 1000 rounds to the nearest pixel. With baseSize 1280 and
		// 2, (500+2560)/1000 = 3. On a 1280x1024 screen top becomes (int)(3*1.067) = 3 and left
		// becomes (int)(3/1.067) = 2, matching the stretch applied to the preferred size.
		top = (500+baseSize*top)/1000;
		top = (int) (top*scaleFactor);
		bottom = (500+baseSize*bottom)/1000;
		bottom = (int) (bottom*scaleFactor);
		left = (500+baseSize*left)/1000;
		left = (int) (left/scaleFactor);
		right = (500+baseSize*right)/1000;
		right = (int) (right/scaleFactor);
		return new Insets(top, left, bottom, right);
	}
}
