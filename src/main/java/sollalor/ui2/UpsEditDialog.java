/*
 * Builds and shows a Swing dialog that edits one entry of sollalor.IniSettings.upsEntries, chosen
 * by sensorID. The constructor first derives baseSize, scaleFactor and minSize from the screen
 * size, because makeInsets reads the first two for every layout constraint. It then creates the
 * nested GridBagLayout panels, registers listener objects that receive the dialog, and copies
 * either the stored entry or a set of defaults into the controls. Whether the sleep and delay
 * controls are enabled depends on the off and force-off check boxes, both at load time and through
 * listeners registered before loading. show() packs the dialog and enlarges it to minSize, and
 * package-private getters expose the controls and some labels to other classes in the package.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;

/**
    Dialog used to create/edit the data for a UPS.
*/
public final class UpsEditDialog extends javax.swing.JDialog {
	/**
	 * Set once in the constructor, from the entry's message field or to 0 for a new entry, and not
	 * changed elsewhere in this class. It is package-private, so other classes in the package can
	 * read it.
	 */
	int pickedUpsNumber=0;
	/**
	 * Controls filled from the UPS entry in the constructor; each has a package-private getter
	 * near the end of the class.
	 */
	private javax.swing.JTextField nameField;
	private javax.swing.JTextField commentField;
	private javax.swing.JTextField serialField;
	private javax.swing.JRadioButton localRadio;
	private javax.swing.JTextField portField;
	private javax.swing.JSpinner prioritySpinner;
	private javax.swing.JRadioButton networkRadio;
	private javax.swing.JTextField hostField;
	private javax.swing.JSpinner timeoutSpinner;
	private javax.swing.JCheckBox autoStartCheck;
	private javax.swing.JCheckBox sensorCheck;
	private javax.swing.JCheckBox offCheck;
	private javax.swing.JSpinner offDelaySpinner;
	private javax.swing.JCheckBox forceOffCheck;
	private javax.swing.JSpinner forceOffDelaySpinner;
	private javax.swing.JCheckBox sleepCheck;
	private javax.swing.JSpinner sleepDelaySpinner;
	private javax.swing.JButton okButton;
	private javax.swing.JButton cancelButton;
	private javax.swing.JButton helpButton;
	/**
	 * Layout containers, icon labels and plain labels; only five of the labels get getters, and
	 * the panels are used only inside the constructor.
	 */
	private javax.swing.JPanel contentPanel;
	private javax.swing.JPanel upsInfoPanel;
	private javax.swing.JLabel upsIconLabel;
	private javax.swing.JPanel infoFieldsPanel;
	private javax.swing.JLabel nameLabel;
	private javax.swing.JLabel commentLabel;
	private javax.swing.JLabel serialLabel;
	private javax.swing.JPanel modePanel;
	private javax.swing.JPanel radioRowPanel;
	private javax.swing.JLabel modeIconLabel;
	private javax.swing.JLabel portLabel;
	private javax.swing.JLabel priorityLabel;
	private javax.swing.JSeparator separator;
	private javax.swing.JPanel networkRowPanel;
	private javax.swing.JLabel networkIconLabel;
	private javax.swing.JPanel networkPanel;
	private javax.swing.JPanel hostRowPanel;
	private javax.swing.JLabel hostLabel;
	private javax.swing.JLabel timeoutLabel;
	private javax.swing.JPanel localSpacer;
	private javax.swing.JPanel optionsRowPanel;
	private javax.swing.JPanel checkSpacer;
	private javax.swing.JPanel offPanel;
	private javax.swing.JLabel offIconLabel;
	private javax.swing.JPanel offRowPanel;
	private javax.swing.JPanel sleepPanel;
	private javax.swing.JLabel sleepIconLabel;
	private javax.swing.JLabel sleepDelayLabel;
	private javax.swing.JPanel fillerPanel;
	private javax.swing.JPanel buttonPanel;
	private javax.swing.JPanel buttonSpacer;
	// Needed for dynamic resizing 
	private int baseSize;
	/**
	 * Is 1 on every screen except exactly 1280x1024, where it is 16/15. Heights and vertical
	 * insets are multiplied by it, and widths and horizontal insets are divided by it.
	 */
	private double scaleFactor;
	/**
	 * Lower bound on the dialog size, enforced by show() after pack(); computed once from the
	 * screen size.
	 */
	private java.awt.Dimension minSize;
	//============================ methods ================================
	/** Creates the dialog for the UPS with the given index. */
	public UpsEditDialog(javax.swing.JFrame parent, String title, int sensorID) {
		// init swing
		super(parent, title);
		// The screen size is read only here, at construction, so every size derived from it stays
		// fixed for the life of the dialog.
		Dimension dim=Toolkit.getDefaultToolkit().getScreenSize();
		
		/* min. size is calculated from the screen size; 1280x1024 screens
		   get an extra correction factor
		*/
		baseSize=Math.min(4*dim.height/3, dim.width);
		// Example: a 1920x1080 screen gives baseSize = min(4*1080/3, 1920) = min(1440, 1920) =
		// 1440, so the height limits it; 1280x1024 gives min(1365, 1280) = 1280.
		scaleFactor=1;
		if(dim.height==1024&&dim.width==1280){
			scaleFactor=16d/15d; 
		}
		// The square roots are about 0.467 and 0.384. At baseSize 1440 with factor 1 the minimum
		// is 672 by 552 pixels; at 1280x1024 it is 1280*0.467/1.0667 = 560 wide by
		// 1280*0.384*1.0667 = 523 high, with the int casts truncating.
		int minWidth=(int)(baseSize*Math.sqrt(0.2181019724151234)/scaleFactor);
		int minHeight=(int)(baseSize*Math.sqrt(0.14721076871141975)*scaleFactor);
		minSize=new Dimension(minWidth, minHeight);
		// All components are created before any text, layout or child is set, so none of the add
		// calls below meets a null field.
		contentPanel = new javax.swing.JPanel();
		upsInfoPanel = new javax.swing.JPanel();
		upsIconLabel = new javax.swing.JLabel();
		infoFieldsPanel = new javax.swing.JPanel();
		nameLabel = new javax.swing.JLabel();
		nameField = new javax.swing.JTextField("");
		commentLabel = new javax.swing.JLabel();
		commentField = new javax.swing.JTextField("");
		serialLabel = new javax.swing.JLabel();
		serialField = new javax.swing.JTextField("");
		modePanel = new javax.swing.JPanel();
		radioRowPanel = new javax.swing.JPanel();
		modeIconLabel = new javax.swing.JLabel();
		localRadio = new javax.swing.JRadioButton();
		portLabel = new javax.swing.JLabel();
		portField = new javax.swing.JTextField("");
		priorityLabel = new javax.swing.JLabel();
		prioritySpinner = new javax.swing.JSpinner();
		separator = new javax.swing.JSeparator(javax.swing.JSeparator.HORIZONTAL);
		networkRowPanel = new javax.swing.JPanel();
		networkIconLabel = new javax.swing.JLabel();
		networkPanel = new javax.swing.JPanel();
		networkRadio = new javax.swing.JRadioButton();
		hostRowPanel = new javax.swing.JPanel();
		hostLabel = new javax.swing.JLabel();
		hostField = new javax.swing.JTextField("");
		timeoutLabel = new javax.swing.JLabel();
		timeoutSpinner = new javax.swing.JSpinner();
		localSpacer = new javax.swing.JPanel();
		optionsRowPanel = new javax.swing.JPanel();
		autoStartCheck = new javax.swing.JCheckBox();
		checkSpacer = new javax.swing.JPanel();
		sensorCheck = new javax.swing.JCheckBox();
		offPanel = new javax.swing.JPanel();
		offIconLabel = new javax.swing.JLabel();
		offRowPanel = new javax.swing.JPanel();
		offCheck = new javax.swing.JCheckBox();
		offDelaySpinner = new javax.swing.JSpinner();
		forceOffCheck = new javax.swing.JCheckBox();
		forceOffDelaySpinner = new javax.swing.JSpinner();
		sleepPanel = new javax.swing.JPanel();
		sleepIconLabel = new javax.swing.JLabel();
		sleepCheck = new javax.swing.JCheckBox();
		sleepDelayLabel = new javax.swing.JLabel();
		sleepDelaySpinner = new javax.swing.JSpinner();
		buttonPanel = new javax.swing.JPanel();
		fillerPanel = new javax.swing.JPanel();
		buttonSpacer = new javax.swing.JPanel();
		okButton = new javax.swing.JButton();
		cancelButton = new javax.swing.JButton();
		helpButton = new javax.swing.JButton();
		// Every container uses GridBagLayout, and every constraint takes its insets from
		// makeInsets, which relies on baseSize and scaleFactor having been set above.
		contentPanel.setLayout(new java.awt.GridBagLayout());
		// localize treats numeric strings as message numbers to look up; other strings, such as
		// the ones given to the icon labels, are used as they are.
		upsInfoPanel.setBorder(new javax.swing.border.TitledBorder(localize("128")));
		upsInfoPanel.setLayout(new java.awt.GridBagLayout());
		upsIconLabel.setText(localize(""));
		infoFieldsPanel.setLayout(new java.awt.GridBagLayout());
		nameLabel.setText(localize("68"));
		commentLabel.setText(localize("50"));
		serialLabel.setText(localize("129"));
		modePanel.setBorder(new javax.swing.border.TitledBorder(localize("130")));
		modePanel.setLayout(new java.awt.GridBagLayout());
		radioRowPanel.setLayout(new java.awt.GridBagLayout());
		modeIconLabel.setText(localize(""));
		localRadio.setText(localize("131"));
		ButtonGroup radioGroup=new ButtonGroup();
		radioGroup.add(localRadio);
		portLabel.setText(localize("132"));
		priorityLabel.setText(localize("133"));
		networkRowPanel.setLayout(new java.awt.GridBagLayout());
		networkIconLabel.setText(localize(""));
		networkPanel.setLayout(new java.awt.GridBagLayout());
		networkRadio.setText(localize("134"));
		ButtonGroup radioGroup0=new ButtonGroup();
		radioGroup0.add(networkRadio);
		hostRowPanel.setLayout(new java.awt.GridBagLayout());
		hostLabel.setText(localize("135"));
		timeoutLabel.setText(localize("136"));
		// Zero-size filler at column 0, row 1 of networkPanel, under networkRadio, so
		// optionsRowPanel lands in column 1 and lines up under hostRowPanel.
		localSpacer.setPreferredSize(new java.awt.Dimension(0, 0));
		optionsRowPanel.setLayout(new java.awt.GridBagLayout());
		autoStartCheck.setText(localize("124"));
		// Zero-size filler between autoStartCheck and sensorCheck with horizontal weight 1. It
		// takes all extra width, so the first box stays at the left and the second is pushed to
		// the right edge.
		checkSpacer.setPreferredSize(new java.awt.Dimension(0, 0));
		sensorCheck.setText(localize("352"));
		offPanel.setBorder(new javax.swing.border.TitledBorder(localize("72")));
		offPanel.setLayout(new java.awt.GridBagLayout());
		offIconLabel.setText(localize(""));
		offRowPanel.setLayout(new java.awt.GridBagLayout());
		offCheck.setText(localize("137"));
		forceOffCheck.setText(localize("138"));
		sleepPanel.setBorder(new javax.swing.border.TitledBorder(localize("139")));
		sleepPanel.setLayout(new java.awt.GridBagLayout());
		sleepIconLabel.setText(localize(""));
		sleepCheck.setText(localize("140"));
		sleepDelayLabel.setText(localize("141"));
		fillerPanel.setPreferredSize(new java.awt.Dimension(0, 0));
		buttonPanel.setLayout(new java.awt.GridBagLayout());
		// Takes all extra width in column 0 of buttonPanel, which pushes the OK, Cancel and Help
		// buttons to the right.
		buttonSpacer.setPreferredSize(new java.awt.Dimension(0, 0));
		okButton.setText(localize("1"));
		cancelButton.setText(localize("2"));
		helpButton.setText(localize("123"));
		// The four titled panels stack in rows 0 to 3 with horizontal weight 1 and no vertical
		// weight, so they stretch in width only.
		contentPanel.add(upsInfoPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		contentPanel.add(modePanel, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		contentPanel.add(offPanel, new java.awt.GridBagConstraints(0, 2, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		contentPanel.add(sleepPanel, new java.awt.GridBagConstraints(0, 3, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		// This is the only row in contentPanel with a vertical weight of 1.0. It takes up all extra
		// height, so the panels above stay packed at the top and the button row stays at the
		// bottom.
		contentPanel.add(fillerPanel, new java.awt.GridBagConstraints(0, 4, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		contentPanel.add(buttonPanel, new java.awt.GridBagConstraints(0, 5, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		// In each group panel the icon label in column 0 has no horizontal weight, so it keeps its
		// icon width and the part beside it gets the extra space.
		upsInfoPanel.add(upsIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		upsInfoPanel.add(infoFieldsPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		infoFieldsPanel.add(nameLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		infoFieldsPanel.add(nameField, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		infoFieldsPanel.add(commentLabel, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		infoFieldsPanel.add(commentField, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		infoFieldsPanel.add(serialLabel, new java.awt.GridBagConstraints(0, 2, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		infoFieldsPanel.add(serialField, new java.awt.GridBagConstraints(1, 2, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		// networkRowPanel is the only row of modePanel with vertical weight, so any extra height
		// in the mode panel goes below the separator.
		modePanel.add(radioRowPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		modePanel.add(separator, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		modePanel.add(networkRowPanel, new java.awt.GridBagConstraints(0, 2, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		// Column order is icon, local radio, port label and field, then priority label and
		// spinner; the port field, priority label and spinner each have weight 1 and split the
		// extra width.
		radioRowPanel.add(modeIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		radioRowPanel.add(localRadio, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		radioRowPanel.add(portLabel, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		radioRowPanel.add(portField, new java.awt.GridBagConstraints(3, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		radioRowPanel.add(priorityLabel, new java.awt.GridBagConstraints(4, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		radioRowPanel.add(prioritySpinner, new java.awt.GridBagConstraints(5, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		networkRowPanel.add(networkIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		networkRowPanel.add(networkPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		networkPanel.add(networkRadio, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		networkPanel.add(hostRowPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		networkPanel.add(localSpacer, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		networkPanel.add(optionsRowPanel, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		hostRowPanel.add(hostLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		hostRowPanel.add(hostField, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		hostRowPanel.add(timeoutLabel, new java.awt.GridBagConstraints(2, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		hostRowPanel.add(timeoutSpinner, new java.awt.GridBagConstraints(3, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		optionsRowPanel.add(autoStartCheck, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		optionsRowPanel.add(checkSpacer, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		optionsRowPanel.add(sensorCheck, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		offPanel.add(offIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		offPanel.add(offRowPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		// offCheck and forceOffCheck sit in column 0, each beside its delay spinner in column 1,
		// which takes all the extra width.
		offRowPanel.add(offCheck, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		offRowPanel.add(offDelaySpinner, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0d, 0.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		offRowPanel.add(forceOffCheck, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		offRowPanel.add(forceOffDelaySpinner, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		sleepPanel.add(sleepIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		sleepPanel.add(sleepCheck, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		sleepPanel.add(sleepDelayLabel, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		sleepPanel.add(sleepDelaySpinner, new java.awt.GridBagConstraints(3, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, makeInsets(2, 2, 2, 2), 0, 0));
		buttonPanel.add(buttonSpacer, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(0, 0, 0, 0), 0, 0));
		buttonPanel.add(okButton, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		buttonPanel.add(cancelButton, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		buttonPanel.add(helpButton, new java.awt.GridBagConstraints(3, 0, 1, 1, 0.0d, 1.0d, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, makeInsets(2, 2, 2, 2), 0, 0));
		setTitle(title);
		// Icons are loaded as resources relative to the package of sollalor.Upsetup, so the images
		// folder must sit beside that class on the class path.
		upsIconLabel.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/ups32.png")));
		modeIconLabel.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/workstation1.png")));
		networkIconLabel.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/workstation_network.png")));
		offIconLabel.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/monitor_sleep.png")));
		sleepIconLabel.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/upssleep.png")));
		okButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/check.png")));
		cancelButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/delete.png")));
		helpButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/help16.png")));
		// BorderLayout.CENTER makes contentPanel fill the whole content pane as the dialog is
		// resized, which lets fillerPanel take up the extra height.
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		// These labels have horizontal weight and can be wider than their text; right alignment
		// keeps the text next to the spinner that follows.
		priorityLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		timeoutLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		// disable some items based on system pref
		if(sollalor.IniSettings.shutdownType > 0 && sollalor.IniSettings.hibernateSupport > 0) {
			// Only the enabled state is changed here. The selected state of offCheck and
			// forceOffCheck is still loaded below, and at the end of the constructor it still
			// decides whether sleepCheck is enabled.
			offIconLabel.setEnabled(false);
			offCheck.setEnabled(false);
			forceOffCheck.setEnabled(false);
			offDelaySpinner.setEnabled(false);
			forceOffDelaySpinner.setEnabled(false);
		}
		// listeners, etc
		sleepCheck.addItemListener(new SleepToggleListener(this));
		// The three check-box listeners are registered before the stored values are loaded, so
		// each setSelected call below that changes one of these boxes fires its listener during
		// construction.
		forceOffCheck.addItemListener(new ForceOffToggleListener(this));
		offCheck.addItemListener(new OffToggleListener(this));
		// This group holds both radios and makes them mutually exclusive: selecting one deselects
		// the other.
		ButtonGroup bg=new ButtonGroup();
		bg.add(networkRadio);
		bg.add(localRadio);
		// Like the check-box listeners, the radio listeners exist before loading, so selecting a
		// radio from the stored connection or from the defaults fires them.
		networkRadio.addItemListener(new NetworkRadioListener(this));
		localRadio.addItemListener(new LocalRadioListener(this));
		// The save listener also receives sensorID.
		helpButton.addActionListener(new HelpButtonListener(this));
		cancelButton.addActionListener(new UpsCancelListener(this));
		okButton.addActionListener(new UpsSaveListener(this, sensorID));
		// fill in the stored values, or defaults if this UPS has no name yet
		if(sollalor.IniSettings.upsEntries[sensorID].name.length()>0){
			nameField.setText(sollalor.IniSettings.upsEntries[sensorID].name);
			commentField.setText(sollalor.IniSettings.upsEntries[sensorID].type);
			serialField.setText(sollalor.IniSettings.upsEntries[sensorID].serial);
			// Only connection 0 selects the local radio and only 3 selects the network radio; any
			// other value leaves both radios unselected, as they were created.
			switch (sollalor.IniSettings.upsEntries[sensorID].connection) {
			case 0:
				localRadio.setSelected(true);
				break;
			case 3:
				networkRadio.setSelected(true);
				break;
			default:
			}
			portField.setText(sollalor.IniSettings.upsEntries[sensorID].port);
			// The entry's address field feeds the priority spinner and its device field feeds the
			// timeout spinner. Both are set before the spinner bounds at the end of the
			// constructor, and setting a bound does not alter a value the model already holds.
			prioritySpinner.setValue(new Integer(sollalor.IniSettings.upsEntries[sensorID].address));
			hostField.setText(sollalor.IniSettings.upsEntries[sensorID].ipAddress);
			timeoutSpinner.setValue(new Integer(sollalor.IniSettings.upsEntries[sensorID].device));
			// The checkbox shows only whether autoStart is positive. The raw value is kept in
			// pickedUpsNumber on the next line, so a value above 1 is not lost when the dialog
			// round-trips.
			if(sollalor.IniSettings.upsEntries[sensorID].message>0){
				autoStartCheck.setSelected(true);
			}else{
				autoStartCheck.setSelected(false);
			}
			pickedUpsNumber=sollalor.IniSettings.upsEntries[sensorID].message;
			// Each delay spinner is disabled before its check box is set. The box starts
			// unselected, so a positive stored flag makes setSelected(true) a real change that
			// fires the toggle listener registered above; a flag of zero or less fires nothing.
			offCheck.setSelected(false);
			offDelaySpinner.setEnabled(false);
			if(sollalor.IniSettings.upsEntries[sensorID].systemShutDelayAllow>0){
				offCheck.setSelected(true);
			}
			forceOffCheck.setSelected(false);
			forceOffDelaySpinner.setEnabled(false);
			if(sollalor.IniSettings.upsEntries[sensorID].systemShutLeadAllow>0){
				forceOffCheck.setSelected(true);
			}
			// Delays are loaded whether or not the matching box is selected, so a cleared box
			// keeps its stored delay in case it is ticked later.
			offDelaySpinner.setValue(new Integer(sollalor.IniSettings.upsEntries[sensorID].systemShutdownDelay));
			forceOffDelaySpinner.setValue(new Integer(sollalor.IniSettings.upsEntries[sensorID].systemShutdownLead));
			// As with the other flags, only a positive upsShutdown counts as selected; zero or a
			// negative value clears the box.
			if(sollalor.IniSettings.upsEntries[sensorID].upsShutdown>0){
				sleepCheck.setSelected(true);
			}else{
				sleepCheck.setSelected(false);
			}
			sleepDelaySpinner.setValue(new Integer(sollalor.IniSettings.upsEntries[sensorID].upsShutdownDelay));
			// haveSensor follows the same rule: a positive value checks the box.
			sensorCheck.setSelected(sollalor.IniSettings.upsEntries[sensorID].haveSensor>0);
		}else{
			if(sensorID<9){
				// Numbering starts at one with two digits: sensorID 0 gives "UPS 01", 8 gives "UPS
				// 09" and 9 gives "UPS 10".
				nameField.setText("UPS 0"+(sensorID+1));
			}else{
				nameField.setText("UPS "+(sensorID+1));
			}
			commentField.setText("");
			serialField.setText("");
			// Only the first entry defaults to a local connection; every other new entry defaults
			// to network mode.
			if(sensorID==0){
				localRadio.setSelected(true);
				networkRadio.setSelected(false);
			}else{
				localRadio.setSelected(false);
				networkRadio.setSelected(true);
			}
			portField.setText("");
			prioritySpinner.setValue(new Integer(0));
			// A new entry points at the loopback address with a timeout of 1, which is also the
			// minimum the timeout spinner gets later.
			hostField.setText("127.0.0.1");
			timeoutSpinner.setValue(new Integer(1));
			offDelaySpinner.setValue(new Integer(0));
			// A new entry has no stored message value, so the raw number kept for it is 0,
			// matching the auto-start box, which is left unselected in this branch.
			pickedUpsNumber=0;
			forceOffCheck.setSelected(false);
			// New entries start with off selected, force-off cleared, both delays at 5 and sleep
			// cleared.
			offCheck.setSelected(true);
			offDelaySpinner.setValue(new Integer(5));
			forceOffDelaySpinner.setValue(new Integer(5));
			forceOffDelaySpinner.setEnabled(false);
			sleepCheck.setSelected(false);
			sleepDelaySpinner.setValue(new Integer(5));
			sensorCheck.setSelected(false);
		}
		// Registered only after loading, so this listener receives nothing from the setSelected
		// calls on autoStartCheck above.
		autoStartCheck.addItemListener(new AutoStartToggleListener(this));
		// True when neither off nor force-off is selected. Example: with both cleared it is true,
		// so sleepCheck is disabled and cleared; with either one selected it is false, and
		// sleepCheck stays enabled with its loaded state.
		boolean enableDelayOff=(!forceOffCheck.isSelected()&&!offCheck.isSelected());
		sleepCheck.setEnabled(!enableDelayOff);
		if(enableDelayOff){
			// SleepToggleListener is already registered, so clearing a selected box here fires it.
			sleepCheck.setSelected(false);
		}
		// The sleep delay label and spinner follow sleepCheck, so they are enabled only when sleep
		// is allowed by the rule above and also selected.
		boolean isSleepDelay=sleepCheck.isSelected();
		sleepDelayLabel.setEnabled(isSleepDelay);
		sleepDelaySpinner.setEnabled(isSleepDelay);
		((SpinnerNumberModel)(prioritySpinner.getModel())).setMinimum(new Integer(0));
		((SpinnerNumberModel)(prioritySpinner.getModel())).setMaximum(new Integer(127));
		((SpinnerNumberModel)timeoutSpinner.getModel()).setMinimum(new Integer(1));
		((SpinnerNumberModel)offDelaySpinner.getModel()).setMinimum(new Integer(0));
		((SpinnerNumberModel)forceOffDelaySpinner.getModel()).setMinimum(new Integer(1));
		((SpinnerNumberModel)sleepDelaySpinner.getModel()).setMinimum(new Integer(0));
	}
	//------------------------------------------------------------------------------
	/**
		Makes the window appear.
	*/
	public final void show() {
		// pack() sizes the dialog to the preferred sizes of its components before the minimum is
		// applied.
		pack();
		// Each dimension grows to minSize but never shrinks. Example: a packed 500x600 dialog with
		// a minimum of 672x552 becomes 672x600.
		setSize(new Dimension(Math.max(getWidth(), minSize.width), Math.max(getHeight(), minSize.height)));
		// A null reference centers the dialog on the screen rather than over the parent frame.
		setLocationRelativeTo(null);
		// Size and position are set before the window becomes visible, so it first appears at its
		// final size and place.
		super.show();
	}
	//------------------------------------------------------------------------------
	/**
		If the reference is a number, the message with that number is returned.
		<br>Otherwise the reference itself is returned as a constant.
	*/
	private static String localize(String ref) {
		try{
			// Integer.parseInt throws NumberFormatException for any text that is not a decimal
			// int, so non-numeric references fall through to the catch and come back unchanged;
			// numeric ones are looked up in sollalor.Language.
			return sollalor.Language.getString(Integer.parseInt(ref));
		}catch(NumberFormatException nfe){
			//not localized, just return
			return ref;
		}
	}
	//------------------------------------------------------------------------------
	JTextField getNameField() {
		// These package-private accessors hand out the live controls to other classes in
		// sollalor.ui2, such as the listeners given this dialog in the constructor. Changing a
		// control through them changes what the dialog shows.
		return nameField;
	}
	//------------------------------------------------------------------------------
	JTextField getCommentField() {
		return commentField;
	}
	//------------------------------------------------------------------------------
	JTextField getSerialField() {
		return serialField;
	}
	//------------------------------------------------------------------------------
	JRadioButton getLocalRadio() {
		return localRadio;
	}
	//------------------------------------------------------------------------------
	JTextField getPortField() {
		return portField;
	}
	//------------------------------------------------------------------------------
	JSpinner getPrioritySpinner() {
		return prioritySpinner;
	}
	//------------------------------------------------------------------------------
	JRadioButton getNetworkRadio() {
		return networkRadio;
	}
	//------------------------------------------------------------------------------
	JTextField getHostField() {
		return hostField;
	}
	//------------------------------------------------------------------------------
	JSpinner getTimeoutSpinner() {
		return timeoutSpinner;
	}
	//------------------------------------------------------------------------------
	JCheckBox getAutoStartCheck() {
		return autoStartCheck;
	}
	//------------------------------------------------------------------------------
	JCheckBox getSensorCheck() {
		return sensorCheck;
	}
	//------------------------------------------------------------------------------
	JCheckBox getOffCheck() {
		return offCheck;
	}
	//------------------------------------------------------------------------------
	JSpinner getOffDelaySpinner() {
		return offDelaySpinner;
	}
	//------------------------------------------------------------------------------
	JCheckBox getForceOffCheck() {
		return forceOffCheck;
	}
	//------------------------------------------------------------------------------
	JSpinner getForceOffDelaySpinner() {
		return forceOffDelaySpinner;
	}
	//------------------------------------------------------------------------------
	JCheckBox getSleepCheck() {
		return sleepCheck;
	}
	//------------------------------------------------------------------------------
	JSpinner getSleepDelaySpinner() {
		return sleepDelaySpinner;
	}
	//------------------------------------------------------------------------------
	JLabel getPortLabel() {
		// Only these five labels are exposed; code outside this class can reach no other label of
		// the dialog.
		return portLabel;
	}
	//------------------------------------------------------------------------------
	JLabel getPriorityLabel() {
		return priorityLabel;
	}
	//------------------------------------------------------------------------------
	JLabel getHostLabel() {
		return hostLabel;
	}
	//------------------------------------------------------------------------------
	JLabel getTimeoutLabel() {
		return timeoutLabel;
	}
	//------------------------------------------------------------------------------
	JLabel getSleepDelayLabel() {
		return sleepDelayLabel;
	}
	//------------------------------------------------------------------------------
	/** this helper is to make regular GridbagConstraints Insets
		relative to a certain min. size, so it will work for all
		resolutions.
	*/
	private Insets makeInsets(int top, int left, int bottom, int right){
		// Each value is scaled by baseSize/1000 and rounded to the nearest int by adding 500
		// before the integer division. Example: 2 at baseSize 1440 gives (2880+500)/1000 = 3.
		top=(int)(top*baseSize+500)/1000;
		// The compound assignment casts the double product back to int by truncation; with factor
		// 16/15, a top of 3 gives 3.2, stored as 3.
		top*=scaleFactor;
		bottom=(int)(bottom*baseSize+500)/1000;
		bottom*=scaleFactor;
		left=(int)(left*baseSize+500)/1000;
		// Horizontal insets are divided instead, matching the narrower minimum width. At 1280x1024
		// an inset of 2 becomes (2560+500)/1000 = 3, then 3/1.0667 = 2.81, truncated to 2.
		left/=scaleFactor;
		right=(int)(right*baseSize+500)/1000;
		right/=scaleFactor;
		// Insets takes top, left, bottom and right in that order, matching the parameter order of
		// this method.
		return new Insets(top,left,bottom, right);
	}
	
}
