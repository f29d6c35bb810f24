package sollalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public final class AboutDialog extends JDialog implements ActionListener {

  //The dialog constructor
  public AboutDialog(Frame parent) {
    super(parent);
    // Without this mask, processWindowEvent would not receive WINDOW_CLOSING unless a window
    // listener were registered, so the close box would not dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try  {
      // Any exception thrown while building is only printed, so the dialog still packs and opens
      // with whatever was built before the failure.
      jbInit();
    }
   catch(Exception e) {
      e.printStackTrace();
    }
    // The icon is applied after jbInit because jbInit is where aboutIcon gets loaded.
    iconLabel.setIcon(aboutIcon);
    pack();
  }
  //Component initialization
  private void jbInit() throws Exception  {
    // A relative resource name resolves against this class's package, so the image is looked up
    // under sollalor/images on the class path.
    aboutIcon = new ImageIcon(getClass().getResource("images/upsview48.png"));
    setTitle("About");
    setResizable(false);
    contentPanel.setLayout(contentLayout);
    northPanel.setLayout(northLayout);
    // southPanel and westPanel share one FlowLayout instance, which is possible because FlowLayout
    // keeps only alignment and gaps, not per-container state.
    southPanel.setLayout(flowLayout);
    westPanel.setLayout(flowLayout);
    westPanel.setBorder(new EmptyBorder(10,10,10,10));
    centerGridLayout.setRows(4);
    centerGridLayout.setColumns(1);
    appNameLabel.setText(APP_NAME);
    versionLabel.setText(VERSION);
    copyrightLabel.setText(COPYRIGHT);
    companyLabel.setText(COMPANY);
    String sSystem = "System: " + System.getProperty("os.name") + "    Version: " + System.getProperty("os.version") + "    Arch: " + System.getProperty("os.arch");
    systemLabel.setText(sSystem);
    javaVersionLabel.setText("Java runtime version: " + System.getProperty("java.version"));
    javaVendorLabel.setText("JRE Vendor: " + System.getProperty("java.vendor"));
    vmVersionLabel.setText("Java virtual machine version: " + System.getProperty("java.vm.version"));
    vmVendorLabel.setText("JVM vendor: " + System.getProperty("java.vm.vendor"));
    javaHomeLabel.setText("Java home dir: " + System.getProperty("java.home"));
    Runtime rt = Runtime.getRuntime();
    // Both figures are raw byte counts taken once, when the dialog is built, so they do not change
    // while it stays open.
    memoryLabel.setText("Memory: "+rt.totalMemory()+"    Free: "+rt.freeMemory());

    centerPanel.setLayout(centerGridLayout);
    // The 100 px left inset pushes the text block right of the icon column; infoPanel uses the
    // same inset so both blocks line up.
    centerPanel.setBorder(new EmptyBorder(10,100,10,10));
    okButton.setText("Ok");
    okButton.addActionListener(this);
    infoPanel.setLayout(infoGridLayout);
    infoPanel.setBorder(new EmptyBorder(10,100,10,10));
    // Seven rows, one for each label added below.
    infoGridLayout.setRows(7);
    infoGridLayout.setColumns(1);
    detailPanel.setLayout(infoLayout);
    // contentPanel's BorderLayout places the icon and title block in NORTH, the detail lines in
    // CENTER and the Ok button in SOUTH.
    this.getContentPane().add(contentPanel, null);
    contentPanel.add(detailPanel, BorderLayout.CENTER);
    detailPanel.add(infoPanel, BorderLayout.CENTER);
    infoPanel.add(systemLabel, null);
    infoPanel.add(javaVersionLabel, null);
    infoPanel.add(javaVendorLabel, null);
    infoPanel.add(vmVersionLabel, null);
    infoPanel.add(vmVendorLabel, null);
    infoPanel.add(javaHomeLabel, null);
    infoPanel.add(memoryLabel, null);
    southPanel.add(okButton, null);
    contentPanel.add(northPanel, BorderLayout.NORTH);
    northPanel.add(westPanel, BorderLayout.WEST);
    westPanel.add(iconLabel, null);
    northPanel.add(centerPanel, BorderLayout.CENTER);
    centerPanel.add(appNameLabel, null);
    centerPanel.add(versionLabel, null);
    centerPanel.add(copyrightLabel, null);
    centerPanel.add(companyLabel, null);
    contentPanel.add(southPanel, BorderLayout.SOUTH);
  }
  //Overridden so the dialog is disposed when the window is closing
  protected final void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      // The dialog is disposed before the superclass handles the event, so closing frees the
      // window instead of only hiding it.
      dispose();
    }
    super.processWindowEvent(e);
  }
  //Close the dialog
  void cancel() {
    dispose();
  }
  //Close the dialog on a button event
  public final void actionPerformed(ActionEvent e) {
    // okButton is the only component this listener is registered on, and the source check keeps
    // any other source from closing the dialog.
    if (e.getSource() == okButton) {
      cancel();
    }
  }

  private JPanel contentPanel = new JPanel();
  private JPanel northPanel = new JPanel();
  private JPanel southPanel = new JPanel();
  private JPanel westPanel = new JPanel();
  private JPanel centerPanel = new JPanel();
  private JButton okButton = new JButton();
  private JLabel iconLabel = new JLabel();
  private ImageIcon aboutIcon;
  private JLabel appNameLabel = new JLabel();
  private JLabel versionLabel = new JLabel();
  private JLabel copyrightLabel = new JLabel();
  private JLabel companyLabel = new JLabel();
  private JLabel systemLabel = new JLabel();
  private JLabel javaVersionLabel = new JLabel();
  private JLabel javaVendorLabel = new JLabel();
  private JLabel vmVersionLabel = new JLabel();
  private JLabel vmVendorLabel = new JLabel();
  private JLabel javaHomeLabel = new JLabel();
  private JLabel memoryLabel = new JLabel();
  private BorderLayout contentLayout = new BorderLayout();
  private BorderLayout northLayout = new BorderLayout();
  private FlowLayout flowLayout = new FlowLayout();
  private GridLayout centerGridLayout = new GridLayout();
  private static String APP_NAME = "Upsview";
  public static String VERSION = "5.1.0";
  static String COPYRIGHT = "Copyright (c) 2004-2011";
  static String COMPANY = "Example Power Ltd";

  private JPanel infoPanel = new JPanel();
  private BorderLayout infoLayout = new BorderLayout();
  private GridLayout infoGridLayout = new GridLayout();
  private JPanel detailPanel = new JPanel();
}
