/*
 * Builds a form sized from the screen, fills it from IniSettings, and writes the edited values
 * back to IniSettings when saveSettings is called. The constructor nests GridBagLayout panels
 * whose insets come from createInsets, and lists the languages found in the working directory.
 * DataLogToggleListener, registered here, reaches the private controls through the static getters.
 * saveSettings checks the data log spinners only while their box is ticked, then copies every
 * field.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Settings form: connection fields, a language choice built from lang_NN.ini files, option flags
 * and three spinners enabled only while dataLogCheckBox is ticked.
 */
public final class SettingsPanel extends JPanel {
	/**
	 * Maps each language combo position to the file number it was read from. For example, if only
	 * lang_00.ini and lang_03.ini exist, positions 0 and 1 hold 0 and 3; saveSettings reads the
	 * file number back by the selected position.
	 */
	private byte[] langIndexes = new byte[32];
	private JTextField systemNameField;
	private JTextField systemLocationField;
	private JTextField systemContactField;
	private JComboBox languageCombo;
	private JCheckBox eventLogCheckBox;
	private JCheckBox dataLogCheckBox;
	private JSpinner dataLogRateSpinner;
	private JSpinner dataLogMinSpinner;
	private JSpinner dataLogMaxSpinner;
	private JCheckBox saveFilesCheckBox;
	private JPanel mainPanel;
	private JPanel leftPanel;
	private JPanel connectionPanel;
	private JLabel systemNameLabel;
	private JLabel systemLocationLabel;
	private JLabel systemContactLabel;
	private JLabel languageLabel;
	private JPanel optionsPanel;
	private JSeparator separator;
	private JPanel spinnerPanel;
	private JPanel spacerOne;
	private JPanel spacerTwo;
	private JPanel spacerThree;
	private JLabel dataLogRateLabel;
	private JPanel spacerFour;
	private JLabel dataLogMinLabel;
	private JPanel spacerFive;
	private JLabel dataLogMaxLabel;
	private JPanel extraPanel;
	private JPanel fillerPanel;
	private JPanel rightPanel;
	private JLabel iconLabel;
	private JPanel spacerSix;
	/**
	 * Screen-derived length in pixels that createInsets and the size computation scale from.
	 */
	private int baseSize;
	/**
	 * 1.0 except on an exact 1280x1024 screen; vertical sizes are multiplied by it and horizontal
	 * ones divided by it.
	 */
	private double scaleFactor;

	public SettingsPanel() {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Takes the smaller of the width and four thirds of the height, so 1920x1080 gives
		// min(1440, 1920) = 1440, while 1280x1024 gives min(1365, 1280) = 1280.
		this.baseSize = (int)Math.min(screenSize.height * 4 / 3, screenSize.width);
		this.scaleFactor = 1.0;
		// Only this exact 5:4 resolution gets a factor of 1280/1200, about 1.067, which stretches
		// heights and narrows widths.
		if (screenSize.height == 1024 && screenSize.width == 1280) {
			this.scaleFactor = 1280.0 / 1200.0;
		}
		// Width is divided and height multiplied by scaleFactor, the same split createInsets
		// applies to horizontal and vertical insets.
		int width = (int)(this.baseSize * Math.sqrt(0.2021876205632716) / this.scaleFactor);
		int height = (int)(this.baseSize * Math.sqrt(0.22793993537808643) * this.scaleFactor);
		Dimension preferredSize = new Dimension(width, height);
		this.mainPanel = new JPanel();
		this.leftPanel = new JPanel();
		this.connectionPanel = new JPanel();
		this.systemNameLabel = new JLabel();
		this.systemNameField = new JTextField("");
		this.systemLocationLabel = new JLabel();
		this.systemLocationField = new JTextField("");
		this.systemContactLabel = new JLabel();
		this.systemContactField = new JTextField("");
		this.languageLabel = new JLabel();
		this.languageCombo = new JComboBox();
		this.optionsPanel = new JPanel();
		this.eventLogCheckBox = new JCheckBox();
		this.separator = new JSeparator(JSeparator.HORIZONTAL);
		this.spinnerPanel = new JPanel();
		this.dataLogCheckBox = new JCheckBox();
		this.spacerOne = new JPanel();
		this.spacerTwo = new JPanel();
		this.spacerThree = new JPanel();
		this.dataLogRateLabel = new JLabel();
		this.dataLogRateSpinner = new JSpinner();
		this.spacerFour = new JPanel();
		this.dataLogMinLabel = new JLabel();
		this.dataLogMinSpinner = new JSpinner();
		this.spacerFive = new JPanel();
		this.dataLogMaxLabel = new JLabel();
		this.dataLogMaxSpinner = new JSpinner();
		this.extraPanel = new JPanel();
		this.saveFilesCheckBox = new JCheckBox();
		this.fillerPanel = new JPanel();
		this.rightPanel = new JPanel();
		this.iconLabel = new JLabel();
		this.spacerSix = new JPanel();

		this.mainPanel.setLayout(new GridBagLayout());
		this.leftPanel.setLayout(new GridBagLayout());
		// Numeric strings go through translate to Language message ids, so these texts follow the
		// chosen language.
		this.connectionPanel.setBorder(BorderFactory.createTitledBorder(translate("17")));
		this.connectionPanel.setLayout(new GridBagLayout());
		this.systemNameLabel.setText(translate("18"));
		this.systemLocationLabel.setText(translate("19"));
		this.systemContactLabel.setText(translate("20"));
		this.languageLabel.setText(translate("21"));
		this.optionsPanel.setBorder(BorderFactory.createTitledBorder(translate("22")));
		this.optionsPanel.setLayout(new GridBagLayout());
		this.eventLogCheckBox.setText(translate("23"));
		this.spinnerPanel.setLayout(new GridBagLayout());
		this.dataLogCheckBox.setText(translate("24"));
		this.spacerOne.setPreferredSize(new Dimension(0, 0));
		this.spacerTwo.setPreferredSize(new Dimension(0, 0));
		this.spacerThree.setPreferredSize(new Dimension(0, 0));
		this.dataLogRateLabel.setText(translate("25"));
		this.spacerFour.setPreferredSize(new Dimension(0, 0));
		this.dataLogMinLabel.setText(translate("26"));
		this.spacerFive.setPreferredSize(new Dimension(0, 0));
		this.dataLogMaxLabel.setText(translate("27"));
		this.extraPanel.setBorder(BorderFactory.createTitledBorder(translate("28")));
		this.extraPanel.setLayout(new GridBagLayout());
		this.saveFilesCheckBox.setText(translate("29"));
		this.fillerPanel.setPreferredSize(new Dimension(0, 0));
		this.rightPanel.setLayout(new GridBagLayout());
		this.iconLabel.setText(translate(""));
		this.spacerSix.setPreferredSize(new Dimension(0, 0));
		
		// Insets pass through createInsets, so they are in thousandths of baseSize.
		this.mainPanel.add(this.leftPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		// rightPanel has weightx 0, so all extra width goes to leftPanel and the logo column keeps
		// its natural width.
		this.mainPanel.add(this.rightPanel, new GridBagConstraints(1, 0, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.leftPanel.add(this.connectionPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.leftPanel.add(this.optionsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.leftPanel.add(this.extraPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		// fillerPanel is the only row of leftPanel with weighty 1, so spare height collects below
		// the three titled groups and keeps them at the top.
		this.leftPanel.add(this.fillerPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.connectionPanel.add(this.systemNameLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.systemNameField, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.systemLocationLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.systemLocationField, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.systemContactLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.systemContactField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.languageLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.connectionPanel.add(this.languageCombo, new GridBagConstraints(1, 3, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.optionsPanel.add(this.eventLogCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.optionsPanel.add(this.separator, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.optionsPanel.add(this.spinnerPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.dataLogCheckBox, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		// The zero-size spacers fill grid cells so the data log box sits alone on row 0, while the
		// labels and spinners take columns 1 and 2 below it, indented by the width of column 0.
		this.spinnerPanel.add(this.spacerOne, new GridBagConstraints(1, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.spacerTwo, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.spacerThree, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.dataLogRateLabel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.spinnerPanel.add(this.dataLogRateSpinner, new GridBagConstraints(2, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.spinnerPanel.add(this.spacerFour, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.dataLogMinLabel, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.spinnerPanel.add(this.dataLogMinSpinner, new GridBagConstraints(2, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.spinnerPanel.add(this.spacerFive, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));
		this.spinnerPanel.add(this.dataLogMaxLabel, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(2, 2, 2, 2), 0, 0));
		this.spinnerPanel.add(this.dataLogMaxSpinner, new GridBagConstraints(2, 3, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		this.extraPanel.add(this.saveFilesCheckBox, new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets(2, 2, 2, 2), 0, 0));
		// Logo insets are in thousandths of baseSize, 10 above and 20 on the right; at baseSize
		// 1440 that is (14400+500)/1000 = 14 and (28800+500)/1000 = 29 pixels.
		this.rightPanel.add(this.iconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(10, 2, 2, 20), 0, 0));
		this.rightPanel.add(this.spacerSix, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets(0, 0, 0, 0), 0, 0));

		setLayout(new BorderLayout());
		add(this.mainPanel, BorderLayout.CENTER);
		iconLabel.setIcon(Upsetup.logoIcon);
		// The listener is added before the IniSettings values are loaded, so the
		// dataLogCheckBox.setSelected call below also fires it.
		dataLogCheckBox.addItemListener(new DataLogToggleListener(this));

		systemNameField.setText(IniSettings.systemName);
		systemLocationField.setText(IniSettings.systemLocation);
		systemContactField.setText(IniSettings.systemContact);
		((SpinnerNumberModel)dataLogRateSpinner.getModel()).setMinimum(new Integer(1));
		((SpinnerNumberModel)dataLogMinSpinner.getModel()).setMinimum(new Integer(0));
		((SpinnerNumberModel)dataLogMaxSpinner.getModel()).setMinimum(new Integer(0));
		// A stored rate of 0 or less is shown as 1, the rate spinner's minimum; the min and max
		// values are shown as stored.
		dataLogRateSpinner.setValue(new Integer(IniSettings.dataLogRate > 0 ? IniSettings.dataLogRate : 1));
		dataLogMinSpinner.setValue(new Integer(IniSettings.dataLogMin));
		dataLogMaxSpinner.setValue(new Integer(IniSettings.dataLogMax));
		// Stays 0, the first listed language, when IniSettings.language matches no file found.
		int langSelected = 0;
		int langCount = 0;
		// Collect lang_NN.ini files from the working directory; the first line of each is the language name
		try {	
			// Only file numbers 0 to 31 are tried, so langCount never exceeds the 32 slots of
			// langIndexes.
			for (int langNum = 0; langNum < 32; ++langNum) {
				String userDir = System.getProperty("user.dir");
				String prefix = "lang_";
				// File names are zero-padded to two digits: 7 gives lang_07.ini, 12 gives
				// lang_12.ini.
				if (langNum < 10) {
					prefix = new StringBuffer().append(prefix).append("0").toString();
				}
				String langFile = new StringBuffer().append(new StringBuffer().append(prefix).append(langNum).toString()).append(".ini").toString();
				File file = new File(userDir, langFile);
				// A file that cannot be read is skipped, and the later ones are still listed.
				if (file.exists()) try (BufferedReader bufferedReader = new BufferedReader(new FileReader(file))) {
					String languageName;
					// An empty file has no first line and is left out, so it takes neither a combo
					// position nor a langIndexes slot.
					if ((languageName = bufferedReader.readLine()) != null) {
						langIndexes[langCount] = (byte)langNum;
						// The selected position is the combo index at which the stored language
						// number is listed, not the number itself.
						if (langNum == IniSettings.language) {
							langSelected = langCount;
						}
						langCount++;
						languageCombo.addItem(languageName);
					}
				} catch (Exception ignored) {
				}
			}
		} catch (Exception ignored) {
		}
		// With no language files found, the combo is empty, and this check leaves nothing selected
		// instead of calling setSelectedIndex(0).
		if (langSelected < languageCombo.getItemCount()) {
			languageCombo.setSelectedIndex(langSelected);
		}
		// Only positive stored flags tick the boxes; 0 or a negative value leaves them unticked.
		if (IniSettings.eventLog > 0) {
			eventLogCheckBox.setSelected(true);
		}
		if (IniSettings.dataLog > 0) {
			dataLogCheckBox.setSelected(true);
		}
		if (IniSettings.saveFiles > 0) {
			saveFilesCheckBox.setSelected(true);
		}
		// Only a stored value of exactly 0 disables the data log controls here; a ticked box has
		// already had its listener enable them.
		if (IniSettings.dataLog == 0) {
			dataLogRateSpinner.setEnabled(false);
			dataLogMinSpinner.setEnabled(false);
			dataLogMaxSpinner.setEnabled(false);
			dataLogRateLabel.setEnabled(false);
			dataLogMinLabel.setEnabled(false);
			dataLogMaxLabel.setEnabled(false);
		}
	}

	/**
	 * Returns 0 after copying every field into IniSettings, or 1 when a check fails or an
	 * exception is caught. Each failure first switches the main window to tab 0 and then shows a
	 * translated error.
	 */
	public final int saveSettings() {
		try {
			// The three data log spinners are checked only while data logging is ticked; otherwise
			// their values are saved unchecked.
			if (dataLogCheckBox.isSelected()) {
				if ((Integer)dataLogRateSpinner.getValue() <= 0) {
					Upsetup.mainFrame.panel.tabs.setSelectedIndex(0);
					JOptionPane.showMessageDialog(this, Language.getString(285), "", JOptionPane.ERROR_MESSAGE);
					return 1;
				}
				// The minimum must be at least 1 here, although its spinner model allows 0.
				if ((Integer)dataLogMinSpinner.getValue() <= 0) {
					Upsetup.mainFrame.panel.tabs.setSelectedIndex(0);
					JOptionPane.showMessageDialog(this, Language.getString(286), "", JOptionPane.ERROR_MESSAGE);
					return 1;
				}
				// The maximum must exceed the minimum by at least 1, e.g. minimum 5 needs a maximum
				// of 6 or more.
				if ((Integer)dataLogMaxSpinner.getValue() < (Integer)dataLogMinSpinner.getValue() + 1) {
					Upsetup.mainFrame.panel.tabs.setSelectedIndex(0);
					JOptionPane.showMessageDialog(this, Language.getString(287), "", JOptionPane.ERROR_MESSAGE);
					return 1;
				}
			}
			// Nothing is written to IniSettings until every check above has passed.
			IniSettings.systemName = systemNameField.getText();
			IniSettings.systemLocation = systemLocationField.getText();
			IniSettings.systemContact = systemContactField.getText();
			// Turns the combo position back into a file number through langIndexes. With an empty
			// combo the index is -1, the array access throws, and the catch below returns 1 after
			// the three text fields above were already stored.
			IniSettings.language = langIndexes[languageCombo.getSelectedIndex()];
			IniSettings.eventLog = (byte)(eventLogCheckBox.isSelected() ? 1 : 0);
			IniSettings.dataLog = (byte)(dataLogCheckBox.isSelected() ? 1 : 0);
			IniSettings.dataLogRate = ((Integer)dataLogRateSpinner.getValue()).intValue();
			IniSettings.dataLogMin = ((Integer)dataLogMinSpinner.getValue()).intValue();
			IniSettings.dataLogMax = ((Integer)dataLogMaxSpinner.getValue()).intValue();
			// getSelectedObjects is non-null only while the box is ticked, so this gives 1 when
			// ticked and 0 otherwise.
			IniSettings.saveFiles = (byte)(saveFilesCheckBox.getSelectedObjects() != null ? 1 : 0);
			return 0;
		} catch (Exception ignored) {
			Upsetup.mainFrame.panel.tabs.setSelectedIndex(0);
			JOptionPane.showMessageDialog(this, Language.getString(130), "", JOptionPane.ERROR_MESSAGE);
		}
		return 1;
	}

	// Numeric keys are looked up as message ids; anything else is used as-is
	private static String translate(String input) {
		// For example "17" becomes Language.getString(17); text that does not parse as an integer
		// throws here and falls through to the return below.
		try {
			return Language.getString(Integer.parseInt(input));
		} catch (NumberFormatException ignored) {
		}
		return input;
	}

	/**
	 * These static accessors let DataLogToggleListener, in the same package, reach the private
	 * controls.
	 */
	static JCheckBox getDataLogCheckBox(SettingsPanel panel) {
		return panel.dataLogCheckBox;
	}

	static JSpinner getDataLogRateSpinner(SettingsPanel panel) {
		return panel.dataLogRateSpinner;
	}

	static JSpinner getDataLogMinSpinner(SettingsPanel panel) {
		return panel.dataLogMinSpinner;
	}

	static JSpinner getDataLogMaxSpinner(SettingsPanel panel) {
		return panel.dataLogMaxSpinner;
	}

	static JLabel getDataLogRateLabel(SettingsPanel panel) {
		return panel.dataLogRateLabel;
	}

	static JLabel getDataLogMinLabel(SettingsPanel panel) {
		return panel.dataLogMinLabel;
	}

	static JLabel getDataLogMaxLabel(SettingsPanel panel) {
		return panel.dataLogMaxLabel;
	}

	// Insets given in thousandths of the base size, scaled vertically and horizontally
	private Insets createInsets(int top, int left, int bottom, int right) {
		// Adding 500 before the integer division by 1000 rounds to the nearest pixel; top and
		// bottom are then multiplied by scaleFactor, and left and right are divided by it. At
		// baseSize 1280 with scaleFactor 1280/1200, top 2 gives (2560+500)/1000 = 3, times 1.067
		// is 3.2, cut to 3. Right 20 gives 26, divided by 1.067 is 24.375, cut to 24.
		int topInset = (int)((this.baseSize * top + 500) / 1000 * this.scaleFactor);
		int bottomInset = (int)((this.baseSize * bottom + 500) / 1000 * this.scaleFactor);
		int leftInset = (int)((this.baseSize * left + 500) / 1000 / this.scaleFactor);
		int rightInset = (int)((this.baseSize * right + 500) / 1000 / this.scaleFactor);
		return new Insets(topInset, leftInset, bottomInset, rightInset);
	}
}
