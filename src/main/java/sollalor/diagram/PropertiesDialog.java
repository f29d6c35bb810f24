/*
 * Builds a read-only dialog showing the properties of the node currently selected in
 * MainWindow.deviceTree, taking its values from the static state in UpsStatus,
 * UpsNetworkMonitor.browseEntries and Language. The constructor first derives baseSize and
 * scaleFactor from the screen, because computeInsets and preferredSize depend on both and are used
 * throughout the layout code. It then creates the labels and fields, nests them with
 * GridBagLayout, makes every field read-only, and fills each one from the node's level and from
 * UpsStatus.status. show() packs the dialog, enlarges it to at least preferredSize and centres it
 * on the screen.
 */
package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sollalor.AboutDialog;
import sollalor.MainWindow;
import sollalor.Language;
import sollalor.UpsNetworkMonitor;
import sollalor.UpsStatus;
import sollalor.ui.UpsTreeNode;

public final class PropertiesDialog extends JDialog {
  /**
   * Default icon: used for the local machine (level -1), for any device whose version does not
   * start with "Netman", and whenever reading the version throws.
   */
  private ImageIcon upsIcon = new ImageIcon(
      MainWindow.class.getResource("images/ups48.png"));
  /**
   * Shown only when a browse entry's version begins with "Netman", compared without regard to
   * case.
   */
  private ImageIcon netmanIcon = new ImageIcon(
      MainWindow.class.getResource("images/netman48.png"));
  /**
   * Each of the twenty value fields is made read-only in the constructor; some are also disabled,
   * depending on UpsStatus.status.
   */
  private JTextField nameField;
  private JTextField numberField;
  private JTextField addressField;
  private JTextField connectionField;
  private JTextField statusField;
  private JTextField modelField;
  private JTextField platformField;
  private JTextField versionField;
  private JTextField pathField;
  private JTextField userField;
  private JTextField passwordField;
  private JTextField commentField;
  private JTextField thresholdField;
  private JTextField secondThresholdField;
  private JTextField delayField;
  private JTextField countField;
  private JTextField inputField;
  private JTextField outputField;
  private JTextField phaseField;
  private JTextField phaseTwoField;
  private JButton checkButton;
  private JPanel mainPanel;
  private JLabel iconLabel;
  private JPanel contentPanel;
  private JPanel leftPanel;
  private JPanel upsPanel;
  private JLabel nameLabel;
  private JLabel numberLabel;
  private JLabel addressLabel;
  private JLabel connectionLabel;
  private JLabel statusLabel;
  private JLabel modelLabel;
  private JPanel systemPanel;
  private JLabel platformLabel;
  private JLabel versionLabel;
  private JLabel pathLabel;
  private JPanel rightPanel;
  private JLabel userLabel;
  private JLabel passwordLabel;
  private JLabel commentLabel;
  private JLabel thresholdLabel;
  private JLabel secondThresholdLabel;
  private JLabel delayLabel;
  private JLabel countLabel;
  private JLabel inputLabel;
  private JLabel outputLabel;
  private JLabel phaseLabel;
  private JLabel phaseTwoLabel;
  private JPanel buttonPanel;
  private JPanel spacerPanel;
  private String title;
  /**
   * In pixels: the smaller of 4/3 of the screen height and the screen width. Example: on a
   * 1920x1080 screen, 4*1080/3 = 1440, which is below 1920, so baseSize is 1440.
   */
  private int baseSize;
  /**
   * Horizontal sizes are divided by this value and vertical sizes are multiplied by it, so a value
   * above 1 makes the dialog narrower and taller.
   */
  private double scaleFactor;
  /**
   * A lower bound only; show() keeps any packed dimension that is already larger.
   */
  private Dimension preferredSize;

  public PropertiesDialog(JFrame frame) {
    
    super(frame);
    
    // The selected node supplies level, label and code; every later branch on the local machine
    // versus a browsed device tests data.level.
    UpsTreeNode data = (UpsTreeNode) MainWindow.deviceTree
        .getLastSelectedPathComponent();
    
    // Set on the dialog further down, then replaced by "Properties - " plus the node label once
    // the node data is known.
    title = lookupText("87");
    
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Integer arithmetic: for 1280x1024, 4*1024/3 = 1365, so baseSize is min(1365, 1280) = 1280.
    this.baseSize = Math.min(4 * dim.height / 3, dim.width);
    this.scaleFactor = 1.0D;
    
    // Only an exact 1280x1024 screen changes the factor; every other resolution keeps 1.0.
    if ((dim.height == 1024) && (dim.width == 1280))
      this.scaleFactor = 1.0666666666666667D;
    
    // Example at 1280x1024: baseSize is 1280 and scaleFactor about 1.0667, so h = 1280 *
    // sqrt(0.1181640625) * 1.0667 ≈ 469, and w is reduced by the same factor. The casts truncate
    // toward zero.
    int w = (int) (baseSize * Math.sqrt(0.3798496576003087) / this.scaleFactor);
    int h = (int) (baseSize * Math.sqrt(0.1181640625) * this.scaleFactor);
    this.preferredSize = new Dimension(w, h);
    
    // Every text field starts as "", so any field that no branch below fills stays blank.
    this.mainPanel = new JPanel();
    this.iconLabel = new JLabel();
    this.contentPanel = new JPanel();
    this.leftPanel = new JPanel();
    this.upsPanel = new JPanel();
    this.nameLabel = new JLabel();
    this.nameField = new JTextField("");
    this.numberLabel = new JLabel();
    this.numberField = new JTextField("");
    this.addressLabel = new JLabel();
    this.addressField = new JTextField("");
    this.connectionLabel = new JLabel();
    this.connectionField = new JTextField("");
    this.statusLabel = new JLabel();
    this.statusField = new JTextField("");
    this.modelLabel = new JLabel();
    this.modelField = new JTextField("");
    this.systemPanel = new JPanel();
    this.platformLabel = new JLabel();
    this.platformField = new JTextField("");
    this.versionLabel = new JLabel();
    this.versionField = new JTextField("");
    this.pathLabel = new JLabel();
    this.pathField = new JTextField("");
    this.rightPanel = new JPanel();
    this.userLabel = new JLabel();
    this.userField = new JTextField("");
    this.passwordLabel = new JLabel();
    this.passwordField = new JTextField("");
    this.commentLabel = new JLabel();
    this.commentField = new JTextField("");
    this.thresholdLabel = new JLabel();
    this.thresholdField = new JTextField("");
    this.secondThresholdLabel = new JLabel();
    this.secondThresholdField = new JTextField("");
    this.delayLabel = new JLabel();
    this.delayField = new JTextField("");
    this.countLabel = new JLabel();
    this.countField = new JTextField("");
    this.inputLabel = new JLabel();
    this.inputField = new JTextField("");
    this.outputLabel = new JLabel();
    this.outputField = new JTextField("");
    this.phaseLabel = new JLabel();
    this.phaseField = new JTextField("");
    this.phaseTwoLabel = new JLabel();
    this.phaseTwoField = new JTextField("");
    this.buttonPanel = new JPanel();
    this.spacerPanel = new JPanel();
    this.checkButton = new JButton();
    
    this.mainPanel.setLayout(new GridBagLayout());
    // "Label" does not parse as an int, so lookupText returns it as literal text; the node label
    // replaces it later.
    this.iconLabel.setText(lookupText("Label"));
    this.contentPanel.setLayout(new GridBagLayout());
    this.leftPanel.setLayout(new GridBagLayout());
    // The three grouped panels get titled borders whose captions come from Language keys, so the
    // captions follow the current language.
    this.upsPanel
        .setBorder(BorderFactory.createTitledBorder(lookupText("80")));
    this.upsPanel.setLayout(new GridBagLayout());
    this.nameLabel.setText(lookupText("82"));
    
    this.numberLabel.setText(lookupText("74"));
    
    this.addressLabel.setText(lookupText("83"));
    this.connectionLabel.setText(lookupText("84"));
    this.statusLabel.setText(lookupText("67"));
    this.modelLabel.setText(lookupText("85"));
    this.systemPanel.setBorder(BorderFactory
        .createTitledBorder(lookupText("88")));
    this.systemPanel.setLayout(new GridBagLayout());
    this.platformLabel.setText(lookupText("90"));
    this.versionLabel.setText(lookupText("91"));
    this.pathLabel.setText(lookupText("89"));
    this.rightPanel.setBorder(BorderFactory
        .createTitledBorder(lookupText("52")));
    this.rightPanel.setLayout(new GridBagLayout());
    this.userLabel.setText(lookupText("93"));
    this.passwordLabel.setText(lookupText("94"));
    this.commentLabel.setText(lookupText("95"));
    this.thresholdLabel.setText(lookupText("54"));
    this.secondThresholdLabel.setText(lookupText("53"));
    this.delayLabel.setText(lookupText("96"));
    this.countLabel.setText(lookupText("97"));
    this.inputLabel.setText(lookupText("98"));
    this.outputLabel.setText(lookupText("99"));
    this.phaseLabel.setText(lookupText("100"));
    this.phaseTwoLabel.setText(lookupText("101"));
    this.buttonPanel.setLayout(new GridBagLayout());
    this.spacerPanel.setPreferredSize(new Dimension(0, 0));
    this.checkButton.setText(lookupText("102"));
    
    // The arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor (10 is
    // GridBagConstraints.CENTER), fill (1 is BOTH), insets, ipadx and ipady. The icon row, the
    // content and the buttons stack in column 0, and only the content row has weighty 1, so it
    // takes all extra height.
    this.mainPanel.add(this.iconLabel, new GridBagConstraints(
        0, 0, 1, 1, 1.0D, 0.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.mainPanel.add(this.contentPanel, new GridBagConstraints(
        0, 1, 1, 1, 1.0D, 1.0D, 10, 1,
        computeInsets(0, 0, 0, 0), 0, 0));
    
    this.mainPanel.add(this.buttonPanel, new GridBagConstraints(
        0, 2, 1, 1, 1.0D, 0.0D, 10, 1,
        computeInsets(0, 0, 0, 0), 0, 0));
    
    // The left and right columns have equal weightx, so extra width is shared evenly between them.
    // The left column gets no insets of its own because its two inner panels carry their own.
    this.contentPanel.add(this.leftPanel, new GridBagConstraints(0, 0,
        1, 1, 1.0D, 1.0D, 10, 1, computeInsets(0, 0, 0, 0), 0, 0));
    
    this.contentPanel.add(this.rightPanel, new GridBagConstraints(1,
        0, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2),
        0, 0));
    
    this.leftPanel.add(this.upsPanel, new GridBagConstraints(0, 0,
        1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.leftPanel.add(this.systemPanel, new GridBagConstraints(0,
        1, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    // Labels sit in column 0 with fill BOTH, and fields in column 1 with fill 2
    // (GridBagConstraints.HORIZONTAL), so fields widen but keep their preferred height.
    this.upsPanel.add(this.nameLabel, new GridBagConstraints(0, 0,
        1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.upsPanel.add(this.nameField, new GridBagConstraints(1, 0,
        1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.upsPanel.add(this.numberLabel, new GridBagConstraints(0,
        1, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.numberField, new GridBagConstraints(1,
        1, 1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.addressLabel, new GridBagConstraints(0,
        2, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.addressField, new GridBagConstraints(1,
        2, 1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.connectionLabel, new GridBagConstraints(
        0, 3, 1, 1, 1.0D, 1.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.upsPanel.add(this.connectionField, new GridBagConstraints(
        1, 3, 1, 1, 1.0D, 1.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.upsPanel.add(this.statusLabel, new GridBagConstraints(0,
        4, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.statusField, new GridBagConstraints(1,
        4, 1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.upsPanel.add(this.modelLabel, new GridBagConstraints(0, 5,
        1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.upsPanel.add(this.modelField, new GridBagConstraints(1, 5,
        1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.systemPanel.add(this.platformLabel, new GridBagConstraints(
        0, 0, 1, 1, 1.0D, 1.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.systemPanel.add(this.platformField, new GridBagConstraints(
        1, 0, 1, 1, 1.0D, 1.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.systemPanel.add(this.versionLabel, new GridBagConstraints(
        0, 1, 1, 1, 1.0D, 1.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.systemPanel.add(this.versionField, new GridBagConstraints(
        1, 1, 1, 1, 1.0D, 1.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.systemPanel.add(this.pathLabel, new GridBagConstraints(0,
        2, 1, 1, 1.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.systemPanel.add(this.pathField, new GridBagConstraints(1,
        2, 1, 1, 1.0D, 1.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    // Rows in the right panel use weighty 0, so they stay packed at the top. Only the last row,
    // phase two, has weighty 1 and absorbs any extra height.
    this.rightPanel.add(this.userLabel, new GridBagConstraints(0, 0,
        1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.userField, new GridBagConstraints(1, 0,
        1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.passwordLabel, new GridBagConstraints(
        0, 1, 1, 1, 1.0D, 0.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.passwordField, new GridBagConstraints(
        1, 1, 1, 1, 1.0D, 0.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.commentLabel, new GridBagConstraints(0,
        2, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.commentField, new GridBagConstraints(1,
        2, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.thresholdLabel, new GridBagConstraints(
        0, 3, 1, 1, 1.0D, 0.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.thresholdField, new GridBagConstraints(
        1, 3, 1, 1, 1.0D, 0.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.secondThresholdLabel, new GridBagConstraints(0,
        4, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.secondThresholdField,
        new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, 10, 2,
            computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.delayLabel, new GridBagConstraints(0,
        5, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.delayField, new GridBagConstraints(1,
        5, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.countLabel, new GridBagConstraints(0,
        6, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.countField, new GridBagConstraints(1,
        6, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.inputLabel, new GridBagConstraints(0,
        7, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.inputField, new GridBagConstraints(1,
        7, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.outputLabel, new GridBagConstraints(0,
        8, 1, 1, 1.0D, 0.0D, 10, 1, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.outputField, new GridBagConstraints(1,
        8, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    this.rightPanel.add(this.phaseLabel, new GridBagConstraints(
        0, 9, 1, 1, 1.0D, 0.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.phaseField, new GridBagConstraints(1,
        9, 1, 1, 1.0D, 0.0D, 10, 2, computeInsets(2, 2, 2, 2), 0,
        0));
    
    // This weighty of 1 is what pushes the rows above it upward when the dialog is taller than its
    // packed size.
    this.rightPanel.add(this.phaseTwoLabel, new GridBagConstraints(
        0, 10, 1, 1, 1.0D, 1.0D, 10, 1,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    this.rightPanel.add(this.phaseTwoField, new GridBagConstraints(
        1, 10, 1, 1, 1.0D, 1.0D, 10, 2,
        computeInsets(2, 2, 2, 2), 0, 0));
    
    // A spacer with zero preferred size and weightx 1 takes all spare width, so the button, with
    // weightx 0, stays at the right edge.
    this.buttonPanel.add(this.spacerPanel, new GridBagConstraints(0,
                                                                  0, 1, 1, 1.0D, 1.0D, 10,
                                                                  1, computeInsets(0, 0, 0, 0), 0, 0));
    
    this.buttonPanel.add(this.checkButton, new GridBagConstraints(1,
        0, 1, 1, 0.0D, 1.0D, 10, 1, computeInsets(2, 2, 2, 2), 0, 0));
    
    this.setTitle(this.title);
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(this.mainPanel, "Center");
    // The image is resolved relative to the MainWindow class, like the two device icons.
    this.checkButton.setIcon(new ImageIcon(
        MainWindow.class.getResource("images/check.png")));
    // Every field is display-only. Later branches may also disable some fields together with their
    // labels to show that they do not apply.
    userField.setEditable(false);
    passwordField.setEditable(false);
    commentField.setEditable(false);
    thresholdField.setEditable(false);
    secondThresholdField.setEditable(false);
    delayField.setEditable(false);
    countField.setEditable(false);
    this.inputField.setEditable(false);
    outputField.setEditable(false);
    phaseField.setEditable(false);
    phaseTwoField.setEditable(false);
    nameField.setEditable(false);
    numberField.setEditable(false);
    this.addressField.setEditable(false);
    connectionField.setEditable(false);
    statusField.setEditable(false);
    modelField.setEditable(false);
    platformField.setEditable(false);
    versionField.setEditable(false);
    pathField.setEditable(false);
    
    try {
      // level -1 marks the local machine; any other value indexes UpsNetworkMonitor.browseEntries. Any
      // exception while reading the device, including a version shorter than six characters
      // failing in substring, falls back to the UPS icon.
      if (data.level == -1) {
        iconLabel.setIcon(upsIcon);
      } else {
        String version =
          new String(UpsNetworkMonitor.browseEntries[data.level].version);
        if (version.substring(0, 6).compareToIgnoreCase("Netman") == 0) {
          iconLabel.setIcon(netmanIcon);
        } else iconLabel.setIcon(upsIcon);

      }
    } catch (Exception e) {
      iconLabel.setIcon(upsIcon);

    }
    
    // Overwrites the "Label" placeholder with the node's own label, beside the chosen icon.
    iconLabel.setText(data.label);
    this.setTitle("Properties - " + data.label);
    // String.trim removes leading and trailing characters at or below a space, which includes NUL
    // padding as well as blanks.
    nameField.setText(new String(UpsStatus.nameChars).trim());
    numberField.setText("" + UpsStatus.deviceNumber);
    // For the local machine the address field stays empty.
    if (data.level != -1) {
      addressField.setText(new String(UpsNetworkMonitor.browseEntries[data.level].ipAddress)
                           .trim());
    }
    // lineState values 0 to 3 pick a connection type, and any other value keeps the fallback text.
    // For TCP/IP, the node's trimmed code is appended after a space.
    String connection = "Unknow connection";
    switch (UpsStatus.lineState) {
      case 0:
        connection = "Serial";
        break;
      case 1:
        connection = "Modem";
        break;
      case 2:
        connection = "SNMP";
        break;
      case 3:
        connection = "TCP/IP " + data.code.trim();
        break;
    }
    
    connectionField.setText(connection.trim());
    // Any positive connected value shows message 8; zero or a negative value shows message 9.
    if (UpsStatus.connected > 0)
      statusField.setText(Language.getString(8));
    else {
      statusField.setText(Language.getString(9));
    }
    modelField.setText(new String(UpsStatus.upsInfo.modelName).trim());
    checkButton.addActionListener(new PropertiesCloseListener(this));
    // For the local machine the platform comes from the running JVM's os.name, os.version and
    // os.arch properties, joined by single spaces.
    if (data.level == -1) {
      platformField.setText(System.getProperty("os.name") + " "
          + System.getProperty("os.version") + " " + System.getProperty("os.arch"));

    } else {
      platformField.setText(UpsNetworkMonitor.browseEntries[data.level].platform.trim());
    }
    if (data.level == -1) {
      // The local machine reports this program's own version; a browsed device reports the version
      // string from its browse entry.
      versionField.setText("Sollalor - " + AboutDialog.VERSION);
    }

    else {
      versionField.setText(UpsNetworkMonitor.browseEntries[data.level].version.trim());
    }
    commentField.setText(new String(UpsStatus.upsInfo.comment).trim());
    // Unlike the connection text, the path shows data.code exactly as stored, without trimming.
    pathField.setText(data.code);
    // the scale of the threshold values depends on the device type
    switch (UpsStatus.status) {
      // Status 14 subtracts 3000 from values at or above 3000, then integer-divides by 10.
      // Example: 2355 gives 235, and 3450 gives 45. Any status other than 14 or 21 leaves this
      // field empty.
      case 14:
        int threshold;
        if (UpsStatus.upsInfo.rawValue < 3000) {
          threshold = UpsStatus.upsInfo.rawValue / 10;
        } else {
          threshold = (UpsStatus.upsInfo.rawValue - 3000) / 10;
        }
        thresholdField.setText("" + threshold);
        break;
      case 21:
          
          
        // phaseCode holds character codes, so 49 is '1' and 48 is '0'. When phaseCode[0] is not
        // '1', a small threshold is scaled up by 100 and a large one down by 10. Example: 25
        // becomes 2500, while 40 gives 4000 and falls to 4.
        if (UpsStatus.upsInfo.phaseCode[0] != 49) {
          if ((UpsStatus.upsInfo.threshold * 100) < 3000) {
            threshold = UpsStatus.upsInfo.threshold * 100;
          } else {
            threshold = UpsStatus.upsInfo.threshold / 10;
          }
          thresholdField.setText("" + threshold);
        } else if (UpsStatus.upsInfo.threshold < 3000) {
          threshold = UpsStatus.upsInfo.threshold;
          thresholdField.setText("" + threshold);
        } else {
          String thresholdText;
          // Whole thousands are shown as an integer, for example 5000 as "5"; otherwise a double
          // is used, so 5500 shows as "5.5".
          if (UpsStatus.upsInfo.threshold % 1000 == 0) {
            thresholdText = "" + UpsStatus.upsInfo.threshold / 1000;
          } else {
            thresholdText = "" + UpsStatus.upsInfo.threshold / 1000.0;
          }
          thresholdField.setText(thresholdText);
        }
        break;
    }
    
    // For status 21, the scale is chosen by testing the first threshold, not secondThreshold, so
    // both values use the same scale. Example: threshold 25 with secondThreshold 20 shows 2000.
    switch (UpsStatus.status) {
      case 14:
        secondThresholdField.setText("" +
                                     UpsStatus.upsInfo.secondThreshold);
        break;
      case 21: 
        if (UpsStatus.upsInfo.phaseCode[0] != 49) {
          int secondThreshold;
          if ((UpsStatus.upsInfo.threshold * 100) < 3000) {
            secondThreshold = UpsStatus.upsInfo.secondThreshold * 100;
          } else {
            secondThreshold = UpsStatus.upsInfo.secondThreshold / 10;
          }
          secondThresholdField.setText("" + secondThreshold);
          } else {
          int secondThreshold;
          if (UpsStatus.upsInfo.threshold < 3000) {
            secondThreshold = UpsStatus.upsInfo.secondThreshold;
          } else {
            // Integer division truncates here, so 2500 shows as 2.
            secondThreshold = UpsStatus.upsInfo.secondThreshold / 1000;
          }
          secondThresholdField.setText("" + secondThreshold);
        }
        break;
    }
    
    // Shown for every status, unlike the fields that the last switch disables.
    countField.setText("" + UpsStatus.upsInfo.count);
    String in = "";
    // phaseCode[0] holds a digit character '1' to '4' choosing one of four combinations of the two
    // messages joined by '/'; any other value leaves the input field empty.
    switch (UpsStatus.upsInfo.phaseCode[0]) {
      case 49:
        in = in + Language.getString(105) + '/';
        in = in + Language.getString(105);
        break;
      case 50:
        in = in + Language.getString(105) + '/';
        in = in + Language.getString(106);
        break;
      case 51:
        in = in + Language.getString(106) + '/';
        in = in + Language.getString(105);
        break;
      case 52:
        in = in + Language.getString(106) + '/';
        in = in + Language.getString(106);
    }
    
    inputField.setText(in);
    // phaseCode[1] from '1' to '4' selects message 107 to 110 in order; any other value clears the
    // output field.
    switch (UpsStatus.upsInfo.phaseCode[1]) {
      case 49:
        outputField.setText(Language.getString(107));
        break;
      case 50:
        outputField.setText(Language.getString(108));
        break;
      case 51:
        outputField.setText(Language.getString(109));
        break;
      case 52:
        outputField.setText(Language.getString(110));
        break;
      default:
        outputField.setText("");
    }
    // codes[6] holds a digit character, and subtracting 48 ('0') gives its value; for example, 51
    // shows 3. A zero code leaves the field empty.
    if (UpsStatus.upsInfo.codes[6] != 0) {
      phaseField.setText("" + (UpsStatus.upsInfo.codes[6] - 48));
    }
    
    // Status 14 clears and disables the user, password, delay and phase-two rows, labels included.
    // Status 21 fills and enables them. Any other status leaves them empty but enabled.
    switch (UpsStatus.status) {
      case 14:
        userField.setText("");
        userField.setEnabled(false);
        userLabel.setEnabled(false);
        passwordField.setText("");
        passwordField.setEnabled(false);
        passwordLabel.setEnabled(false);
        delayField.setText("");
        delayField.setEnabled(false);
        delayLabel.setEnabled(false);
        phaseTwoField.setText("");
        phaseTwoField.setEnabled(false);
        phaseTwoLabel.setEnabled(false);
        break;
        case 21:
      
          userField.setText(new String(
              UpsStatus.upsInfo.user).trim());
        userField.setEnabled(true);
        userLabel.setEnabled(true);
          passwordField.setText(new String(
              UpsStatus.upsInfo.password).trim());
        passwordField.setEnabled(true);
        passwordLabel.setEnabled(true);
        delayField.setText("" + UpsStatus.upsInfo.delay);
        delayField.setEnabled(true);
        delayLabel.setEnabled(true);
        // A digit other than '0' in codes[7] is shown as its value. Otherwise the value is derived
        // as delay / 12 with integer division, so a delay of 60 gives 5.
        if (UpsStatus.upsInfo.codes[7] != 48) {
          phaseTwoField.setText("" + (UpsStatus.upsInfo.codes[7] - 48));
        }

        else {
          phaseTwoField.setText("" + UpsStatus.upsInfo.delay / 12);
        }
        phaseTwoField.setEnabled(true);
        phaseTwoLabel.setEnabled(true);
        }
    
    
    
  }
  
  // overrides java.awt.Window.show
  public final void show() {
    // Packing first sizes the dialog to its components. Each dimension is then raised to
    // preferredSize when it is smaller and never reduced. Example: a packed 700x500 with a
    // preferred 739x469 becomes 739x500.
    pack();
    setSize(new Dimension(
        Math.max(getWidth(), this.preferredSize.width), Math.max(
            getHeight(), this.preferredSize.height)));
    // Passing null centres the dialog on the screen rather than over the parent frame.
    setLocationRelativeTo(null);
    super.show();
  }
  
  /**
   * Numeric keys are resolved through Language; any key that does not parse as an int, such as
   * "Label", is returned unchanged as literal text.
   */
  private static String lookupText(String text) {
    try {
      return Language.getString(Integer.parseInt(text));
    } catch (NumberFormatException e) {
    }
    return text;
  }
  
  /**
   * Each side becomes roughly value thousandths of baseSize, rounded by adding 500 before integer
   * division. The integer result is then multiplied by scaleFactor for top and bottom and divided
   * by it for left and right. Example: with baseSize 1280 and scaleFactor 1.0667, a value of 2
   * gives (2560+500)/1000 = 3, so top is 3 and left is 2. A value of 0 always yields 0.
   */
  private Insets computeInsets(int top, int left,
      int bottom, int right) {
    int scaledTop = (int) ((top * this.baseSize + 500) / 1000 *
                   this.scaleFactor);
    int scaledBottom = (int) ((bottom * this.baseSize + 500) / 1000 *
                   this.scaleFactor);
    
    int scaledLeft = (int) ((left * this.baseSize + 500) / 1000 / this.scaleFactor);
    
    int scaledRight = (int) ((right * this.baseSize + 500) / 1000 / this.scaleFactor);
    
    return new Insets(scaledTop, scaledLeft, scaledBottom, scaledRight);
  }
  
} // end of class PropertiesDialog
