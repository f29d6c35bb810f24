/*
 * Builds the e-mail and SMS grids side by side, above a table of the recipients with an edit
 * button. Every field is loaded from IniSettings.emailConfig and smsConfig. The e-mail box is
 * wired to EmailToggleListener, the SMS box to SmsToggleListener, and the button to
 * EditSelectedListener. Nothing goes back into IniSettings until applyChanges, which checks the
 * port first and then copies every field in one pass. The table model reads the IniSettings arrays
 * on each call, so it shows their current contents without a copy.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.AbstractTableModel;

import sollalor.IniSettings;
import sollalor.Language;
import sollalor.Upsetup;

/**
 * The setup tab of text 52: how messages go out, the [EmailConfig] and [SMSConfig] sections, and
 * the ten recipients (an [Email_nn] and an [SMS_nn] section each), edited row by row in
 * ItemEditDialog. Save and Exit checks it third.
 */
public final class MessagingTab
  extends JPanel
{
  JCheckBox emailBox = new JCheckBox(Language.getString(53));
  JTextField serverField = new JTextField(15);
  JTextField domainField = new JTextField(15);
  JTextField portField = new JTextField(6);
  JTextField nameField = new JTextField(15);
  JTextField addressField = new JTextField(15);
  /**
   * The 1..127 range keeps the timeout within a byte, since applyChanges stores it with byteValue;
   * the spinner starts at 5.
   */
  JSpinner timeoutSpinner = new JSpinner(new SpinnerNumberModel(5, 1, 127, 1));
  JTextField subjectField = new JTextField(15);
  JCheckBox smsBox = new JCheckBox(Language.getString(61));
  JTextField smsPortField = new JTextField(6);
  JTextField centreField = new JTextField(15);
  /**
   * Range 0..127 for the same reason: the type is written back as a byte.
   */
  JSpinner typeSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 127, 1));
  JTable table;
  JButton editButton = new JButton(Language.getString(46));

  public MessagingTab()
  {
    JPanel emailPanel = new JPanel(new GridBagLayout());
    put(emailPanel, emailBox, 0, 0);
    put(emailPanel, new JLabel(Language.getString(54)), 0, 1);
    put(emailPanel, serverField, 1, 1);
    put(emailPanel, new JLabel(Language.getString(55)), 0, 2);
    put(emailPanel, domainField, 1, 2);
    put(emailPanel, new JLabel(Language.getString(56)), 0, 3);
    put(emailPanel, portField, 1, 3);
    put(emailPanel, new JLabel(Language.getString(57)), 0, 4);
    put(emailPanel, nameField, 1, 4);
    put(emailPanel, new JLabel(Language.getString(58)), 0, 5);
    put(emailPanel, addressField, 1, 5);
    put(emailPanel, new JLabel(Language.getString(59)), 0, 6);
    put(emailPanel, timeoutSpinner, 1, 6);
    put(emailPanel, new JLabel(Language.getString(60)), 0, 7);
    put(emailPanel, subjectField, 1, 7);
    JPanel smsPanel = new JPanel(new GridBagLayout());
    put(smsPanel, smsBox, 0, 0);
    put(smsPanel, new JLabel(Language.getString(62)), 0, 1);
    put(smsPanel, smsPortField, 1, 1);
    put(smsPanel, new JLabel(Language.getString(63)), 0, 2);
    put(smsPanel, centreField, 1, 2);
    put(smsPanel, new JLabel(Language.getString(64)), 0, 3);
    put(smsPanel, typeSpinner, 1, 3);

    table = new JTable(new AbstractTableModel()
    {
      // Rows follow emailEntries.length, but getValueAt also reads smsEntries with the same row.
      // smsEntries must therefore have at least as many entries.
      public int getRowCount() { return IniSettings.emailEntries.length; }
      public int getColumnCount() { return 4; }
      public String getColumnName(int column)
      {
        // Columns 0 and 2 share header text 57; column 1 uses 53 and column 3 uses 61. These are
        // the texts of the name label and the two check boxes.
        return Language.getString(new int[] {57, 53, 57, 61}[column]);
      }
      public Object getValueAt(int row, int column)
      {
        switch(column)
        {
          case 0: return IniSettings.emailEntries[row].name;
          case 1: return IniSettings.emailEntries[row].emailAddress;
          case 2: return IniSettings.smsEntries[row].name;
          // Every column above 2 lands here and returns the SMS telephone number.
          default: return IniSettings.smsEntries[row].telNumber;
        }
      }
    });
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    JPanel settingsPanel = new JPanel(new GridBagLayout());
    settingsPanel.add(emailPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    settingsPanel.add(smsPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                      GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 2), 0, 0));
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(editButton);
    JPanel listPanel = new JPanel(new BorderLayout());
    listPanel.add(new JScrollPane(table), BorderLayout.CENTER);
    listPanel.add(buttonPanel, BorderLayout.SOUTH);
    setLayout(new BorderLayout());
    add(settingsPanel, BorderLayout.NORTH);
    add(listPanel, BorderLayout.CENTER);

    // Any allowed value above 0 ticks the box; applyChanges writes back exactly 1 or 0.
    emailBox.setSelected(IniSettings.emailConfig.allowed > 0);
    serverField.setText(IniSettings.emailConfig.server);
    domainField.setText(IniSettings.emailConfig.domain);
    // 0 stands for the defaults that IniSettings writes: port 25, timeout 5.
    portField.setText(String.valueOf(IniSettings.emailConfig.port == 0 ? 25 : IniSettings.emailConfig.port));
    nameField.setText(IniSettings.emailConfig.name);
    addressField.setText(IniSettings.emailConfig.address);
    // A stored timeout of 0 or below leaves the spinner at its initial 5.
    if(IniSettings.emailConfig.timeout > 0) timeoutSpinner.setValue(new Integer(IniSettings.emailConfig.timeout));
    subjectField.setText(IniSettings.emailConfig.subject);
    smsBox.setSelected(IniSettings.smsConfig.allowed > 0);
    smsPortField.setText(IniSettings.smsConfig.port);
    centreField.setText(IniSettings.smsConfig.smsCentre);
    // The stored byte type is boxed into an Integer to match the spinner's number model.
    typeSpinner.setValue(new Integer(IniSettings.smsConfig.type));

    // The listeners are attached only after the boxes are loaded, so setSelected above does not
    // fire them. The two refresh calls then set the enabled state directly.
    emailBox.addItemListener(new EmailToggleListener(this));
    smsBox.addItemListener(new SmsToggleListener(this));
    editButton.addActionListener(new EditSelectedListener(this));
    refreshState(this);
    refreshLimits(this);
  }

  /** Places a component in the grid: labels in column 0, fields in column 1. */
  private static void put(JPanel panel, Component c, int x, int y)
  {
    // weightx equals the column number, so column 1 (the fields) takes all extra width and column
    // 0 (the labels) takes none.
    panel.add(c, new GridBagConstraints(x, y, 1, 1, x, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
  }

  static JTable getTable(MessagingTab tab) { return tab.table; }

  /** The e-mail fields are enabled while e-mail is allowed. */
  static void refreshState(MessagingTab tab)
  {
    boolean on = tab.emailBox.isSelected();
    tab.serverField.setEnabled(on);
    tab.domainField.setEnabled(on);
    tab.portField.setEnabled(on);
    tab.nameField.setEnabled(on);
    tab.addressField.setEnabled(on);
    tab.timeoutSpinner.setEnabled(on);
    tab.subjectField.setEnabled(on);
  }

  /** The SMS fields are enabled while SMS is allowed. */
  static void refreshLimits(MessagingTab tab)
  {
    boolean on = tab.smsBox.isSelected();
    tab.smsPortField.setEnabled(on);
    tab.centreField.setEnabled(on);
    tab.typeSpinner.setEnabled(on);
  }

  /**
   * Save and Exit calls this; 0 lets the exit go on, above 0 stops it. An e-mail port outside
   * 1..65535 is refused with text 289; otherwise the tab is written into IniSettings.
   */
  public int applyChanges()
  {
    int port = 0;
    // Text that is not a number leaves port at 0, so it fails the range check just like an
    // out-of-range number. trim lets surrounding spaces pass.
    try { port = Integer.parseInt(portField.getText().trim()); }
    catch(NumberFormatException x) { }
    // The port is checked even while e-mail is switched off.
    if((port < 1) || (port > 65535))
    {
      // Brings this tab to the front of the main window's tabs, so the message appears next to the
      // field it refers to.
      Upsetup.mainFrame.panel.tabs.setSelectedComponent(this);
      JOptionPane.showMessageDialog(this, Language.getString(289), "", JOptionPane.ERROR_MESSAGE);
      // Returns before anything is stored, so a refused port leaves every IniSettings value
      // unchanged.
      return 1;
    }
    IniSettings.emailConfig.allowed = (byte)(emailBox.isSelected() ? 1 : 0);
    IniSettings.emailConfig.server = serverField.getText();
    IniSettings.emailConfig.domain = domainField.getText();
    IniSettings.emailConfig.port = port;
    IniSettings.emailConfig.name = nameField.getText();
    IniSettings.emailConfig.address = addressField.getText();
    // The spinner models were built from int values, so getValue returns an Integer, which is cut
    // down to a byte here.
    IniSettings.emailConfig.timeout = ((Integer)timeoutSpinner.getValue()).byteValue();
    IniSettings.emailConfig.subject = subjectField.getText();
    IniSettings.smsConfig.allowed = (byte)(smsBox.isSelected() ? 1 : 0);
    IniSettings.smsConfig.port = smsPortField.getText();
    IniSettings.smsConfig.smsCentre = centreField.getText();
    IniSettings.smsConfig.type = ((Integer)typeSpinner.getValue()).byteValue();
    return 0;
  }
}
