package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sollalor.ScheduledEventsDialog;
import sollalor.IniSettings;
import sollalor.Language;
import sollalor.PasswordDialog;
import sollalor.Upsetup;

/**
 * The setup tab for the network (text 30): the [Network] section of sollalor.ini, read by the
 * monitor for its port and the UPS it connects to at start; its buttons show the scheduled events
 * and set the local password. Save and Exit checks it second.
 */
public final class UpsPanel
  extends JPanel
{
  /** Number of the UPS the monitor connects to at start (RemoteDevice); 0 while none is picked. */
  int value = IniSettings.remoteDevice;

  JCheckBox serverBox = new JCheckBox(Language.getString(32));
  JCheckBox udpBox = new JCheckBox(Language.getString(33));
  JLabel portLabel = new JLabel(Language.getString(35));
  JTextField portField = new JTextField(6);
  JCheckBox snmpBox = new JCheckBox(Language.getString(36));
  JCheckBox httpBox = new JCheckBox(Language.getString(37));
  JLabel pathLabel = new JLabel(Language.getString(38));
  JTextField pathField = new JTextField(20);
  /**
   * The image is looked up relative to the Upsetup class when the field is initialised; a missing
   * resource gives null and the ImageIcon construction fails, so the panel cannot be built.
   */
  JButton browseButton = new JButton(new ImageIcon(Upsetup.class.getResource("images/folder_out.png")));
  JLabel remoteLabel = new JLabel(Language.getString(39));
  JTextField remoteField = new JTextField(15);
  JCheckBox autoStartBox = new JCheckBox(Language.getString(40));
  JButton eventsButton = new JButton(Language.getString(41));
  JButton passwordButton = new JButton(Language.getString(382));

  public UpsPanel()
  {
    JPanel networkPanel = new JPanel(new GridBagLayout());
    networkPanel.setBorder(BorderFactory.createTitledBorder(Language.getString(31)));
    // The grid has four columns, 0 to 3; full-width boxes span all four.
    put(networkPanel, serverBox, 0, 0, 4);
    put(networkPanel, udpBox, 0, 1, 1);
    put(networkPanel, portLabel, 1, 1, 1);
    put(networkPanel, portField, 2, 1, 1);
    put(networkPanel, snmpBox, 0, 2, 4);
    put(networkPanel, httpBox, 0, 3, 1);
    put(networkPanel, pathLabel, 1, 3, 1);
    put(networkPanel, pathField, 2, 3, 1);
    put(networkPanel, browseButton, 3, 3, 1);
    // The remote label spans two columns so the remote field lines up in column 2 with the port
    // and path fields.
    put(networkPanel, remoteLabel, 0, 4, 2);
    put(networkPanel, remoteField, 2, 4, 1);
    put(networkPanel, autoStartBox, 0, 5, 4);
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    buttonPanel.add(eventsButton);
    buttonPanel.add(passwordButton);
    setLayout(new BorderLayout());
    add(networkPanel, BorderLayout.NORTH);
    add(buttonPanel, BorderLayout.SOUTH);

    // Any value above 0 counts as ticked; Save writes back only 1 or 0.
    serverBox.setSelected(IniSettings.networkServer > 0);
    udpBox.setSelected(IniSettings.networkUdp > 0);
    portField.setText(String.valueOf(IniSettings.networkPort));
    snmpBox.setSelected(IniSettings.networkSnmp > 0);
    httpBox.setSelected(IniSettings.networkHttp > 0);
    pathField.setText(IniSettings.networkHttpPath);
    remoteField.setText(IniSettings.remoteIpAddress);
    autoStartBox.setSelected(IniSettings.remoteAutoStart > 0);

    // Added after the values are set, so loading them opens no picker; the two toggles are then
    // run once to set what they enable.
    ItemListener httpToggle = new HttpToggleListener(this);
    httpBox.addItemListener(httpToggle);
    // The toggles are called with a null event here, so they have to read the check box state
    // rather than the event.
    httpToggle.itemStateChanged(null);
    ItemListener udpToggle = new UdpToggleListener(this);
    udpBox.addItemListener(udpToggle);
    udpToggle.itemStateChanged(null);
    autoStartBox.addItemListener(new RemoteUpsPickListener(this));
    browseButton.addActionListener(new BrowseDirectoryListener(this));
    eventsButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // The scan takes a moment; ScheduledEventsDialog sets the default cursor again when it is done.
        Upsetup.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        ScheduledEventsDialog dialog = new ScheduledEventsDialog(Upsetup.mainFrame, Language.getString(41));
        center(dialog);
        dialog.show();
      }
    });
    passwordButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        PasswordDialog dialog = new PasswordDialog(Upsetup.mainFrame);
        center(dialog);
        dialog.show();
      }
    });
  }

  /** Places a component in the grid row y at column x, w columns wide. */
  private static void put(JPanel panel, Component c, int x, int y, int w)
  {
    // Only column 2 gets horizontal weight, so the port, path and remote fields take all spare
    // width while labels, boxes and the browse button keep their preferred widths.
    panel.add(c, new GridBagConstraints(x, y, w, 1, x == 2 ? 1.0 : 0.0, 0.0,
              GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
  }

  /** Centres a dialog over the main frame. */
  private static void center(Component dialog)
  {
    Dimension size = dialog.getPreferredSize();
    Dimension frameSize = Upsetup.mainFrame.getSize();
    Point frameLocation = Upsetup.mainFrame.getLocation();
    // Uses the preferred size of the dialog. For example, a frame 800 wide at x 100 and a dialog
    // 400 wide give (800 - 400) / 2 + 100 = 300; a dialog larger than the frame starts left of or
    // above it.
    dialog.setLocation((frameSize.width - size.width) / 2 + frameLocation.x,
                       (frameSize.height - size.height) / 2 + frameLocation.y);
  }

  /** The HTTP box: it enables the path label, the path field and the browse button. */
  static AbstractButton getPrimaryToggle(UpsPanel panel) { return panel.httpBox; }
  static Component getPrimaryTargetA(UpsPanel panel) { return panel.pathLabel; }
  static JTextField getPathField(UpsPanel panel) { return panel.pathField; }
  static Component getSecondaryTarget(UpsPanel panel) { return panel.browseButton; }
  /** The UDP box: it enables the port label and field. */
  static AbstractButton getSecondaryToggle(UpsPanel panel) { return panel.udpBox; }
  static Component getLinkedTargetA(UpsPanel panel) { return panel.portLabel; }
  static Component getLinkedTargetB(UpsPanel panel) { return panel.portField; }
  /** The autostart box: ticking it picks the UPS whose number goes to value. */
  static AbstractButton getBrowseToggle(UpsPanel panel) { return panel.autoStartBox; }

  /**
   * Save and Exit calls this; 0 lets the exit go on, above 0 stops it. A port outside 1..65535 is
   * refused with text 288; otherwise the tab is written into IniSettings.
   */
  public int applySettings()
  {
    // Starting at 0 makes empty or non-numeric text fail the range check below instead of reaching
    // IniSettings.
    int port = 0;
    try { port = Integer.parseInt(portField.getText().trim()); }
    catch(NumberFormatException x) { }
    if((port < 1) || (port > 65535))
    {
      // The tab is brought to the front before the error box so the refused port field is visible;
      // this panel must be one of the tabs, or JTabbedPane rejects the call.
      Upsetup.mainFrame.panel.tabs.setSelectedComponent(this);
      JOptionPane.showMessageDialog(this, Language.getString(288), "", JOptionPane.ERROR_MESSAGE);
      // Returning here comes before any write to IniSettings, so a bad port leaves every network
      // setting of this tab unchanged, not only the port.
      return 1;
    }
    IniSettings.networkServer = (byte)(serverBox.isSelected() ? 1 : 0);
    IniSettings.networkUdp = (byte)(udpBox.isSelected() ? 1 : 0);
    IniSettings.networkPort = port;
    IniSettings.networkSnmp = (byte)(snmpBox.isSelected() ? 1 : 0);
    IniSettings.networkHttp = (byte)(httpBox.isSelected() ? 1 : 0);
    IniSettings.networkHttpPath = pathField.getText();
    IniSettings.remoteIpAddress = remoteField.getText();
    IniSettings.remoteAutoStart = autoStartBox.isSelected() ? 1 : 0;
    // RemoteDevice is written only while autostart is ticked; unticking stores RemoteAutoStart 0
    // but leaves the previous device number in place.
    if(autoStartBox.isSelected()) IniSettings.remoteDevice = value;
    return 0;
  }
}
