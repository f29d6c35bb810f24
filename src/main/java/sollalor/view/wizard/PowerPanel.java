/*
 * Builds a wizard page that loads the power settings of IniSettings.upsEntries[0] into three check
 * boxes and three spinners, and writes them back in saveSettings as 0/1 flags and spinner
 * integers. Separate listener classes in the package reach the private widgets through static
 * accessors. After a lead or delay change they call refreshStates, which reruns updateEnabled. The
 * constructor sets maxHeight and scale before initComponents, because every inset in the layout is
 * computed from them by scaledInsets.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Wizard page that edits the first entry's power options: the system shutdown delay and lead options each have
 * a seconds spinner, and the UPS shutdown option is available only when at least one of the first two is
 * on.
 */
public final class PowerPanel
     extends JPanel
{

/**
 * Screen-derived base for inset sizes: the smaller of four thirds of the screen height and the
 * screen width, for example 1440 on a 1920x1080 screen.
 */
private int maxHeight;
/**
 * Factor that scaledInsets multiplies into vertical insets and divides out of horizontal ones; it
 * stays 1.0 except on one exact resolution.
 */
private double scale;

/**
 * Creates new form PowerPanel
 */
public PowerPanel()
{
  // the title text is looked up but not used
  localize("Title");

  // maxHeight and scale must be set before initComponents runs, since scaledInsets reads them;
  // left at 0, every inset would come out as (0*t+500)/1000 = 0.
  Toolkit toolkit = Toolkit.getDefaultToolkit();
  Dimension d = toolkit.getScreenSize();
  maxHeight = Math.min(4*d.height/3, d.width);
  scale = 1.0;
  // Only an exact 1280x1024 screen matches; any other size, including 1024x1280, keeps scale at
  // 1.0.
  if(d.height == 1024 && d.width == 1280) {
    scale = 1.0666666666666667;
  }
  // fit to resolution
  d = new Dimension((int)((double)maxHeight * Math.sqrt(0.13333333333333333) / scale), (int)((double)maxHeight * Math.sqrt(0.07500000000000001) * scale));
  // end of resolution detection

  initComponents();

  headerLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/wizard3.png"))); // NOI18N

  // mainPanel, built by initComponents, becomes the only child and fills the page.
  setLayout(new BorderLayout());
  add(mainPanel, BorderLayout.CENTER);

  // Any positive stored flag counts as on; zero or negative counts as off, and saveSettings writes
  // back exactly 1 or 0, so a stored 2 becomes 1 after saving.
  if(IniSettings.upsEntries[0].systemShutLeadAllow > 0) {
    shutdownLeadCheck.setSelected(true);
  }
  else {
    shutdownLeadCheck.setSelected(false);
  }

  if(IniSettings.upsEntries[0].systemShutDelayAllow > 0) {
    shutdownDelayCheck.setSelected(true);
  }
  else {
    shutdownDelayCheck.setSelected(false);
  }

  // The models must be set before the stored values are assigned. The shutdown delay allows 0 to 255,
  // and the other two spinners allow 1 to 255.
  shutdownDelaySpinner.setModel(new SpinnerNumberModel(5, 0, 255, 1));
  // The model's initial value of 1 is replaced by the stored value a few lines below.
  shutdownLeadSpinner.setModel(new SpinnerNumberModel(1, 1, 255, 1));
  upsShutdownDelaySpinner.setModel(new SpinnerNumberModel(1, 1, 255, 1));

  // SpinnerNumberModel does not reject a value below its minimum, so a stored value below 1 is
  // raised to 1.
  shutdownDelaySpinner.setValue(new Integer(IniSettings.upsEntries[0].systemShutdownDelay));
  // For example a stored lead of 0 shows as 1, and saveSettings then writes 1.
  shutdownLeadSpinner.setValue(new Integer(Math.max(1, IniSettings.upsEntries[0].systemShutdownLead)));

  if(IniSettings.upsEntries[0].upsShutdown > 0) {
    upsShutdownCheck.setSelected(true);
  }
  else {
    upsShutdownCheck.setSelected(false);
  }
  upsShutdownDelaySpinner.setValue(new Integer(Math.max(1, IniSettings.upsEntries[0].upsShutdownDelay)));

  // The listeners are not attached yet, so the setSelected calls above fired nothing and the
  // enabled states have to be set here by hand.
  shutdownDelaySpinner.setEnabled(shutdownDelayCheck.isSelected());
  shutdownLeadSpinner.setEnabled(shutdownLeadCheck.isSelected());
  upsShutdownDelaySpinner.setEnabled(upsShutdownCheck.isSelected());
  // Runs after the spinner states above because it may disable upsShutdownDelaySpinner again.
  updateEnabled();

  // Attached last so that loading the stored selections above does not run the listeners on a
  // half-built panel.
  upsShutdownCheck.addItemListener(new UpsShutdownCheckListener(this));
  shutdownLeadCheck.addItemListener(new ShutdownLeadCheckListener(this));
  shutdownDelayCheck.addItemListener(new ShutdownDelayCheckListener(this));
}

/**
 * Writes all six values into the first entry without validation; the check boxes and spinners are
 * read independently, so a spinner value is saved even when its check box is off.
 */
public final void saveSettings()
{
  if(shutdownLeadCheck.isSelected()) {
    IniSettings.upsEntries[0].systemShutLeadAllow = 1;
  }
  else {
    IniSettings.upsEntries[0].systemShutLeadAllow = 0;
  }
  if(shutdownDelayCheck.isSelected()) {
    IniSettings.upsEntries[0].systemShutDelayAllow = 1;
  }
  else {
    IniSettings.upsEntries[0].systemShutDelayAllow = 0;
  }
  // This reads only the selection, so with both system options off the check box is disabled yet a
  // kept selection still saves as 1.
  if(upsShutdownCheck.isSelected()) {
    IniSettings.upsEntries[0].upsShutdown = 1;
  }
  else {
    IniSettings.upsEntries[0].upsShutdown = 0;
  }
  // getValue returns the model's committed value, so text still being typed in a spinner editor is
  // not included; a stored value outside the model range that was never edited passes through
  // unchanged.
  IniSettings.upsEntries[0].systemShutdownDelay = ((Number)shutdownDelaySpinner.getValue()).intValue();
  IniSettings.upsEntries[0].systemShutdownLead = ((Number)shutdownLeadSpinner.getValue()).intValue();
  IniSettings.upsEntries[0].upsShutdownDelay = ((Number)upsShutdownDelaySpinner.getValue()).intValue();
}

/**
 * The UPS shutdown option is available only when shutdownDelayCheck or shutdownLeadCheck is selected. Its spinner and
 * label are enabled only if upsShutdownCheck is also selected. upsShutdownCheck keeps its selection while it
 * is disabled.
 */
private void updateEnabled()
{
  boolean anyShutdownOn = shutdownDelayCheck.isSelected() || shutdownLeadCheck.isSelected();
  // For example, with both system options off the check box is greyed out and its spinner and
  // label are disabled even if the check box is selected.
  upsShutdownCheck.setEnabled(anyShutdownOn);
  upsShutdownDelaySpinner.setEnabled(anyShutdownOn && upsShutdownCheck.isSelected());
  upsShutdownDelayLabel.setEnabled(anyShutdownOn && upsShutdownCheck.isSelected());
}

/**
 * Static bridge that lets the listener classes, which hold only a PowerPanel reference, rerun the
 * private updateEnabled.
 */
static void refreshStates(PowerPanel p)
{
  p.updateEnabled();
}

/**
 * "html1" wraps message 21 in centred HTML. Numeric keys go to Language.getString. Other keys,
 * including "", are returned unchanged.
 */
private String localize(String key)
{
  if(key.equals("html1")) {
    return "<html><br><center><font size=4>" + localize("21") + "</font></center><br><br></html>";
  }
  // Integer.parseInt throws NumberFormatException for "" and for "Title", which is how those keys
  // fall through to the catch.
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
    // the HTML text, the system shutdown group and the UPS shutdown group in rows 0 to 2.
    mainPanel = new javax.swing.JPanel();
    headerLabel = new javax.swing.JLabel();
    sidePanel = new javax.swing.JPanel();
    upperPanel = new javax.swing.JPanel();
    spacerPanel = new javax.swing.JPanel();
    htmlLabel = new javax.swing.JLabel();
    trailingPanel = new javax.swing.JPanel();
    systemShutdownPanel = new javax.swing.JPanel();
    monitorSleepIconLabel = new javax.swing.JLabel();
    innerPanel = new javax.swing.JPanel();
    shutdownDelayCheck = new javax.swing.JCheckBox();
    shutdownDelaySpinner = new javax.swing.JSpinner();
    shutdownLeadCheck = new javax.swing.JCheckBox();
    shutdownLeadSpinner = new javax.swing.JSpinner();
    upsShutdownPanel = new javax.swing.JPanel();
    upsSleepIconLabel = new javax.swing.JLabel();
    upsShutdownCheck = new javax.swing.JCheckBox();
    upsShutdownDelayLabel = new javax.swing.JLabel();
    upsShutdownDelaySpinner = new javax.swing.JSpinner();

    mainPanel.setLayout(new java.awt.GridBagLayout());

    // localize("") returns "", so this label shows only the icon set in the constructor.
    headerLabel.setText(this.localize(""));
    mainPanel.add(headerLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    sidePanel.setLayout(new java.awt.GridBagLayout());

    upperPanel.setLayout(new java.awt.GridBagLayout());

    // A zero preferred size with weightx 1.0 on this panel and on trailingPanel splits spare width
    // evenly on both sides, which centres htmlLabel.
    spacerPanel.setPreferredSize(new java.awt.Dimension(0, 0));
    upperPanel.add(spacerPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    htmlLabel.setText(this.localize("html1"));
    upperPanel.add(htmlLabel, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    trailingPanel.setPreferredSize(new java.awt.Dimension(0, 0));
    upperPanel.add(trailingPanel, new java.awt.GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    // weighty is 0.0 for the first two rows and 1.0 for the UPS group, so extra height goes to the
    // last row.
    sidePanel.add(upperPanel, new java.awt.GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    systemShutdownPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(this.localize("22")));
    systemShutdownPanel.setLayout(new java.awt.GridBagLayout());

    monitorSleepIconLabel.setText(this.localize(""));
    systemShutdownPanel.add(monitorSleepIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    innerPanel.setLayout(new java.awt.GridBagLayout());

    shutdownDelayCheck.setText(this.localize("23"));
    innerPanel.add(shutdownDelayCheck, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
    innerPanel.add(shutdownDelaySpinner, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    shutdownLeadCheck.setText(this.localize("24"));
    // In innerPanel the check boxes sit in column 0 with weightx 0, while the spinners in column 1
    // take weightx 1.0 and absorb extra width.
    innerPanel.add(shutdownLeadCheck, new java.awt.GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));
    innerPanel.add(shutdownLeadSpinner, new java.awt.GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    systemShutdownPanel.add(innerPanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    sidePanel.add(systemShutdownPanel, new java.awt.GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    upsShutdownPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(this.localize("25")));
    upsShutdownPanel.setLayout(new java.awt.GridBagLayout());

    upsSleepIconLabel.setText(this.localize(""));
    upsShutdownPanel.add(upsSleepIconLabel, new java.awt.GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    upsShutdownCheck.setText(this.localize("26"));
    upsShutdownPanel.add(upsShutdownCheck, new java.awt.GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    upsShutdownDelayLabel.setText(this.localize("27"));
    upsShutdownPanel.add(upsShutdownDelayLabel, new java.awt.GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));
    upsShutdownPanel.add(upsShutdownDelaySpinner, new java.awt.GridBagConstraints(3, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.HORIZONTAL, scaledInsets(2, 2, 2, 2), 0, 0));

    sidePanel.add(upsShutdownPanel, new java.awt.GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(2, 2, 2, 2), 0, 0));

    mainPanel.add(sidePanel, new java.awt.GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, java.awt.GridBagConstraints.CENTER, java.awt.GridBagConstraints.BOTH, scaledInsets(0, 0, 0, 0), 0, 0));

    // Icons are attached after layout; getResource resolves these paths relative to the Upsetup
    // class's package.
    upsSleepIconLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/upssleep.png"))); // NOI18N
    monitorSleepIconLabel.setIcon(new javax.swing.ImageIcon(Upsetup.class.getResource("images/monitor_sleep.png"))); // NOI18N
  }

    private javax.swing.JPanel systemShutdownPanel;
    private javax.swing.JPanel upsShutdownPanel;
    private javax.swing.JLabel upsShutdownDelayLabel;
    /**
     * The check boxes, spinners and upsShutdownDelayLabel are reached by the listener classes
     * through the static accessors below.
     */
    private javax.swing.JCheckBox shutdownDelayCheck;
    private javax.swing.JLabel headerLabel;
    private javax.swing.JLabel htmlLabel;
    private javax.swing.JPanel innerPanel;
    private javax.swing.JPanel mainPanel;
    private javax.swing.JCheckBox shutdownLeadCheck;
    private javax.swing.JSpinner shutdownLeadSpinner;
    private javax.swing.JPanel sidePanel;
    private javax.swing.JLabel upsSleepIconLabel;
    private javax.swing.JPanel spacerPanel;
    private javax.swing.JSpinner upsShutdownDelaySpinner;
    private javax.swing.JSpinner shutdownDelaySpinner;
    private javax.swing.JCheckBox upsShutdownCheck;
    private javax.swing.JPanel trailingPanel;
    private javax.swing.JPanel upperPanel;
    private javax.swing.JLabel monitorSleepIconLabel;

  /**
   * Static accessors taking the panel as a parameter give the separate listener classes in this
   * package access to private widgets.
   */
  static JCheckBox getShutdownDelayCheck(PowerPanel p)
  {
    return p.shutdownDelayCheck;
  }
  static JSpinner getShutdownDelaySpinner(PowerPanel p)
  {
    return p.shutdownDelaySpinner;
  }
  static JCheckBox getShutdownLeadCheck(PowerPanel p)
  {
    return p.shutdownLeadCheck;
  }
  static JSpinner getShutdownLeadSpinner(PowerPanel p)
  {
    return p.shutdownLeadSpinner;
  }
  static JCheckBox getUpsShutdownCheck(PowerPanel p)
  {
    return p.upsShutdownCheck;
  }
  static JSpinner getUpsShutdownDelaySpinner(PowerPanel p)
  {
    return p.upsShutdownDelaySpinner;
  }
  static JLabel getUpsShutdownDelayLabel(PowerPanel p)
  {
    return p.upsShutdownDelayLabel;
  }

  /**
   * Converts thousandths of maxHeight to pixels, rounding half up by integer division before scale
   * is applied. On 1280x1024, maxHeight is min(1365, 1280) = 1280, so 2 gives (2560+500)/1000 = 3,
   * then 3*1.0667 = 3.2 truncates to 3 vertically and 3/1.0667 = 2.81 truncates to 2 horizontally.
   */
  private java.awt.Insets scaledInsets(int t, int l, int b, int r)
  {

    t = (int)(((maxHeight * t + 500) / 1000) * scale);
    b = (int)(((maxHeight * b + 500) / 1000) * scale);
    // Horizontal insets divide by scale where vertical ones multiply, so on the 1280x1024 case
    // they shrink while vertical ones grow.
    l = (int)(((maxHeight * l + 500) / 1000) / scale);
    r = (int)(((maxHeight * r + 500) / 1000) / scale);

    return new java.awt.Insets(t, l, b, r);
  }

}
