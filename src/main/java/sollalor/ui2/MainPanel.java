package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import sollalor.Language;
import sollalor.SystemInfoPanel;

/** Main setup panel holding the tabs and the buttons. */
public final class MainPanel
  extends JPanel
{
  /** Tab checked first on save. */
  SettingsPanel settingsPanel;
  /** Tab checked second on save. */
  UpsPanel upsPanel;
  /** Tab checked third on save. */
  MessagingTab messagingTab;

  /** The message status panel. */
  private SystemInfoPanel systemInfoPanel = new SystemInfoPanel();
  /** Holds all the main tabs. */
  JTabbedPane tabs;
  /** Save settings and exit button. */
  private JButton saveExitButton;
  /** The help button. */
  private JButton helpButton;
  /** Top-level panel. */
  private JPanel mainPanel;
  /** Spacer. */
  private JPanel spacerPanel;
  /** Spacer. */
  private JPanel spacer;
  /** Right-justified button panel. */
  private JPanel buttonPanel;
  /** Right-justified button spacer. */
  private JPanel buttonSpacer;

  /** Base size derived from the screen size. */
  private int baseSize;
  /** Factor for screen size. */
  private double scale;

  /** Translate a resource key number to a localized string. */
  private static String localize(String key)
  {
    // Strings that parse as integers become messages, so "1" gives message 1. Any other string is
    // returned unchanged.
    try
    {
      key = Language.getString(Integer.parseInt(key));
    }
    catch(NumberFormatException x)
    { /* key wasn't a number, just let it ride. */ }
    return key;
  }

  /** Calculate safe insets in a cross-platform manner. */
  private Insets insetsFor(int top, int left, int bottom, int right)
  {
    // Inset values are thousandths of baseSize, rounded to nearest. With baseSize 1024, a value of
    // 2 gives (2048 + 500) / 1000 = 2. Vertical insets are multiplied by scale and horizontal ones
    // divided.
    top    = (int)(((this.baseSize * top    + 500) / 1000) * this.scale);
    left   = (int)(((this.baseSize * left   + 500) / 1000) / this.scale);
    bottom = (int)(((this.baseSize * bottom + 500) / 1000) * this.scale);
    right  = (int)(((this.baseSize * right  + 500) / 1000) / this.scale);
    return new Insets(top, left, bottom, right);
  }

  /** Sole constructor. */
  public MainPanel()
  {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // baseSize is the width of the largest 4:3 area that fits the screen. On 1920 x 1080 that is
    // min(1440, 1920) = 1440.
    this.baseSize = Math.min((screenSize.height * 4) / 3, screenSize.width);
    // Adjust for 1280 x 1024 screens.
    this.scale = 1.0;
    // 1.0666666666666667 is 16/15. On this 5:4 screen heights grow by that factor and widths
    // shrink by it.
    if((screenSize.height == 1024) && (screenSize.width == 1280))
       this.scale = 1.0666666666666667;

    this.mainPanel = new JPanel();
    this.tabs = new JTabbedPane(JTabbedPane.TOP);
    this.spacerPanel = new JPanel();
    this.spacer = new JPanel();
    this.buttonPanel = new JPanel();
    this.buttonSpacer = new JPanel();
    this.saveExitButton = new JButton();
    this.helpButton = new JButton();
 
    this.mainPanel.setLayout(new GridBagLayout());
    this.spacerPanel.setLayout(new GridBagLayout());
    this.spacer.setPreferredSize(new Dimension(0,0));
    this.buttonPanel.setLayout(new GridBagLayout());
    this.buttonSpacer.setPreferredSize(new Dimension(0,0));

    this.saveExitButton.setText(localize("1"));
    this.helpButton.setText(localize("123"));

    // The tabs take all extra space with weights 1, 1. The button row has weighty 0 and keeps its
    // natural height.
    this.mainPanel.add(this.tabs, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                       GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(2, 2, 2, 2), 0, 0));
    this.mainPanel.add(this.buttonPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(0, 0, 0, 0), 0, 0));
    this.spacerPanel.add(this.spacer, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(0, 0, 0, 0), 0, 0));
    // The spacer takes all extra width with weightx 1, which pushes both buttons to the right
    // edge.
    this.buttonPanel.add(this.buttonSpacer, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(0, 0, 0, 0), 0, 0));
    this.buttonPanel.add(this.saveExitButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                       ,GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(2, 2, 2, 2), 0, 0));
    this.buttonPanel.add(this.helpButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0,
                       GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                       this.insetsFor(2, 2, 2, 2), 0, 0));

    // settingsPanel, upsPanel and messagingTab must be assigned here. SaveExitListener calls them in
    // that order on save.
    this.tabs.add(this.settingsPanel = new SettingsPanel(), Language.getString(16));
    this.tabs.add(this.upsPanel = new UpsPanel(),
                  Language.getString(30));
    this.tabs.add(new SetupPanel(), Language.getString(43));
    this.tabs.add(new SensorListPanel(), Language.getString(352));
    this.tabs.add(this.messagingTab = new MessagingTab(), Language.getString(52));
    this.tabs.add(new SensorRunPanel(), Language.getString(65));
    this.tabs.add(new UpsSettingsPanel(), Language.getString(71));
    this.tabs.add(this.systemInfoPanel, Language.getString(118));

    try
    {
      // The icon path resolves relative to sollalor.Upsetup's package, like the other images.
      this.saveExitButton.setIcon(new ImageIcon(Class
        .forName("sollalor.Upsetup")
        .getResource("images/check.png")));
    }
    catch(ClassNotFoundException x)
    {
      // Can't happen
      throw new NoClassDefFoundError(x.getMessage());
    }
    try
    {
      this.helpButton.setIcon(new ImageIcon(Class
        .forName("sollalor.Upsetup")
        .getResource("images/help16.png")));
    }
    catch(ClassNotFoundException x)
    {
      // Can't happen
      throw new NoClassDefFoundError(x.getMessage());
    }

    this.setLayout(new BorderLayout());
    this.add(this.mainPanel, BorderLayout.CENTER);
    this.helpButton.addActionListener(new MainHelpListener(this));
    this.saveExitButton.addActionListener(new SaveExitListener(this)); //Save and exit
  }
}
