/*
 * Builds a wizard page that loads the name, type, connection mode, port and IP address of
 * IniSettings.upsEntries[0] into text fields and a radio pair. saveSettings writes the fields
 * back. isInputInvalid reports whether the name or the checked type is empty, and saveSettings
 * does not call it. TcpIpRadioListener and SerialRadioListener switch which address field is
 * enabled through the static accessors. Those listeners are attached before the stored connection
 * is applied, so loading a stored connection of 0 or 3 runs them.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Wizard page that edits the first entry of IniSettings.upsEntries: name and type fields, and a radio pair
 * that picks serial (connection 0) or TCP/IP (connection 3), each with its own text field.
 */
public final class StationPanel
     extends JPanel
{

/**
 * Base for inset sizes, the smaller of four thirds of the screen height and the screen width; on
 * 1366x768 that is min(1024, 1366) = 1024.
 */
private int maxHeight;
private double scale;

/**
 * Creates new form StationPanel
 */
public StationPanel()
{
  // the title text is looked up but not used
  localize("Title");

  Toolkit toolkit = Toolkit.getDefaultToolkit();
  Dimension d = toolkit.getScreenSize();
  // Computed before initComponents because scaledInsets reads maxHeight and scale while the layout
  // is being built.
  maxHeight = Math.min(4*d.height/3, d.width);

  scale = 1.0;
  if(d.height == 1024 && d.width == 1280) {
    scale = 1.0666666666666667;
  }

  // fit to resolution
  d = new Dimension((int)((double)maxHeight * Math.sqrt(0.13333333333333333) / scale), (int)((double)maxHeight * Math.sqrt(0.07500000000000001) * scale));
  // end of resolution detection

  initComponents();

  headerLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/wizard2.png"))); // NOI18N

  setLayout(new BorderLayout());
  add(mainPanel, BorderLayout.CENTER);

  // Added before the radio selection below so that setSelected fires a listener and sets which
  // address field is enabled.
  tcpIpRadio.addItemListener(new TcpIpRadioListener(this));
  serialRadio.addItemListener(new SerialRadioListener(this));
  // Overwrites the empty placeholders that initComponents put in the fields.
  nameField.setText(IniSettings.upsEntries[0].name);
  typeField.setText(IniSettings.upsEntries[0].type);
  switch(IniSettings.upsEntries[0].connection) {
    case(0):
      serialRadio.setSelected(true);
      break;
    case(3):
      tcpIpRadio.setSelected(true);
      break;
    // Any other stored connection leaves both radios unselected; no listener fires, so portField
    // and ipAddressField both keep their default enabled state.
    default:
      break;
  }
  // Both address fields are filled whatever the mode, so switching radios shows the stored text of
  // the other mode.
  portField.setText(IniSettings.upsEntries[0].port);
  ipAddressField.setText(IniSettings.upsEntries[0].ipAddress);
}

/**
 * Returns true (the input is invalid) when the type field, after IniSettings.checkModel, has
 * length zero, or when the name field is empty: an entry without a name is not saved.
 */
public final boolean isInputInvalid()
{
  // true when the type field holds no text after checking, or the name is empty
  if(IniSettings.checkModel(typeField.getText()).length() != 0 && nameField.getText().length() != 0) {
    // The left operand is evaluated first, so IniSettings.checkModel runs on the type text even
    // when the name is empty.
    return false;
  }
  return true;
}

/**
 * Writes the fields back into the first entry. Any state where serialRadio is not selected is stored as
 * mode 3, including the case where neither radio is selected.
 */
public final void saveSettings()
{
  // Text is stored exactly as typed, with no trimming.
  IniSettings.upsEntries[0].name = nameField.getText();
  IniSettings.upsEntries[0].type = typeField.getText();
  // For example, a stored connection of 5 loads with no radio selected and is saved as 3 unless
  // serialRadio is chosen.
  if(serialRadio.isSelected()) {
    IniSettings.upsEntries[0].connection = 0;
  }
  else {
    IniSettings.upsEntries[0].connection = 3;
  }
  // Both texts are written whatever the mode, so the field for the unused mode keeps its value in
  // the settings.
  IniSettings.upsEntries[0].port = portField.getText();
  IniSettings.upsEntries[0].ipAddress = ipAddressField.getText();
}

/**
 * "html1" wraps message 14 in centred HTML. Numeric keys go to Language.getString. Any other key,
 * including "" and "Title", is returned as is.
 */
private String localize(String key)
{
  // Recursion stops at "14", which parses as a number and goes to Language.getString.
  if(key.equals("html1")) {
    return "<html><br><center><font size=4>" + localize("14") + "</font></center><br><br></html>";
  }
  try {
    return Language.getString(Integer.parseInt(key));
  }
  catch(NumberFormatException e) {
    return key;
  }
}

/**
 * This method is called from within the constructor to
 * initialize the form.
 */
private void initComponents() {

    // Builds a grid with the header icon in column 0 and sidePanel in column 1; sidePanel stacks
    // the HTML text, the name and type group and the connection group in rows 0 to 2.
    mainPanel = new javax.swing.JPanel();
    headerLabel = new javax.swing.JLabel();
    sidePanel = new javax.swing.JPanel();
    upperPanel = new javax.swing.JPanel();
    spacerPanel = new javax.swing.JPanel();
    htmlLabel = new javax.swing.JLabel();
    trailingPanel = new javax.swing.JPanel();
    upsPanel = new javax.swing.JPanel();
    upsIconLabel = new javax.swing.JLabel();
    innerPanel = new javax.swing.JPanel();
    nameLabel = new javax.swing.JLabel();
    nameField = new javax.swing.JTextField();
    typeLabel = new javax.swing.JLabel();
    typeField = new javax.swing.JTextField();
    connectionPanel = new javax.swing.JPanel();
    stationIconLabel = new javax.swing.JLabel();
    radioPanel = new javax.swing.JPanel();
    serialRadio = new javax.swing.JRadioButton();
    portField = new javax.swing.JTextField();
    tcpIpRadio = new javax.swing.JRadioButton();
    ipAddressField = new javax.swing.JTextField();

    mainPanel.setLayout(new java.awt.GridBagLayout());

    // localize("") returns "", so the header shows only the icon set in the constructor.
    headerLabel.setText(this.localize(""));
    mainPanel.add(headerLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    sidePanel.setLayout(new java.awt.GridBagLayout());

    upperPanel.setLayout(new java.awt.GridBagLayout());

    // A zero preferred size with weightx 1.0 here and on trailingPanel splits spare width evenly,
    // centring htmlLabel between them.
    spacerPanel.setPreferredSize(new java.awt.Dimension(0, 0));
    upperPanel.add(spacerPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    htmlLabel.setText(this.localize("html1"));
    upperPanel.add(htmlLabel, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    trailingPanel.setPreferredSize(new java.awt.Dimension(0, 0));
    upperPanel.add(trailingPanel, new java.awt.GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    // The first two rows have weighty 0.0 and the connection group 1.0, so extra height goes to
    // the last row.
    sidePanel.add(upperPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    upsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(this.localize("15")));
    upsPanel.setLayout(new java.awt.GridBagLayout());

    upsIconLabel.setText(this.localize(""));
    upsPanel.add(upsIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    innerPanel.setLayout(new java.awt.GridBagLayout());

    nameLabel.setText(this.localize("16"));
    innerPanel.add(nameLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    // Placeholder only; the constructor replaces it with the stored name.
    nameField.setText("");
    innerPanel.add(nameField, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    typeLabel.setText(this.localize("17"));
    innerPanel.add(typeLabel, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    typeField.setText("");
    innerPanel.add(typeField, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    upsPanel.add(innerPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    sidePanel.add(upsPanel, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    connectionPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(this.localize("18")));
    connectionPanel.setLayout(new java.awt.GridBagLayout());

    stationIconLabel.setText(this.localize(""));
    connectionPanel.add(stationIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    radioPanel.setLayout(new java.awt.GridBagLayout());

    serialRadio.setText(this.localize("19"));
      // The ButtonGroup makes the two radios mutually exclusive; it is kept only in a local
      // variable, and the buttons' models hold the reference to it.
      ButtonGroup bg = new ButtonGroup();
      bg.add(serialRadio);
      bg.add(tcpIpRadio);
    radioPanel.add(serialRadio, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    portField.setText("");
    // Column 1 fields take weightx 1.0, so they absorb extra width while the radios in column 0
    // keep their preferred width.
    radioPanel.add(portField, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    tcpIpRadio.setText(this.localize("20"));
    radioPanel.add(tcpIpRadio, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    ipAddressField.setText("");
    radioPanel.add(ipAddressField, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    connectionPanel.add(radioPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    sidePanel.add(connectionPanel, new java.awt.GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    mainPanel.add(sidePanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    // Icons are attached after layout; the paths resolve relative to the Upsetup class's package.
    stationIconLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/workstation1.png"))); // NOI18N
    upsIconLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/ups32.png"))); // NOI18N
  }

    private javax.swing.JPanel upsPanel;
    private javax.swing.JPanel connectionPanel;
    private javax.swing.JTextField portField;
    private javax.swing.JTextField ipAddressField;
    private javax.swing.JLabel headerLabel;
    private javax.swing.JLabel htmlLabel;
    private javax.swing.JPanel innerPanel;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JLabel typeLabel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JTextField nameField;
    private javax.swing.JRadioButton serialRadio;
    private javax.swing.JRadioButton tcpIpRadio;
    private javax.swing.JPanel radioPanel;
    private javax.swing.JPanel sidePanel;
    private javax.swing.JLabel stationIconLabel;
    private javax.swing.JPanel spacerPanel;
    private javax.swing.JPanel trailingPanel;
    private javax.swing.JPanel upperPanel;
    private javax.swing.JLabel upsIconLabel;
    private javax.swing.JTextField typeField;

  /**
   * Static accessors let TcpIpRadioListener and SerialRadioListener, separate classes in this
   * package, toggle the private address fields.
   */
  static JTextField getPortField(StationPanel p)
  {
    return p.portField;
  }
  static JTextField getIpAddressField(StationPanel p)
  {
    return p.ipAddressField;
  }

  /**
   * Converts thousandths of maxHeight to pixels; on 1366x768 with scale 1.0, 2 gives
   * (2048+500)/1000 = 2 and 0 gives (0+500)/1000 = 0, so zero insets stay zero on any screen.
   */
  private java.awt.Insets scaledInsets(int t, int l, int b, int r)
  {

    // Integer division happens before the scale factor, so scale only applies to an already
    // rounded pixel count.
    t = (int)(((maxHeight * t + 500) / 1000) * scale);
    b = (int)(((maxHeight * b + 500) / 1000) * scale);
    l = (int)(((maxHeight * l + 500) / 1000) / scale);
    r = (int)(((maxHeight * r + 500) / 1000) / scale);

    return new java.awt.Insets(t, l, b, r);
  }

}
