package sollalor;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Static info page with the product name, version, system and Java details, and a logo chosen by
 * device type: the setup program's last tab (text 118).
 */
public final class SystemInfoPanel extends JPanel {

  private JLabel iconLabel = new JLabel();
  private JLabel titleLabel = new JLabel();
  private JLabel versionLabel = new JLabel();
  private JLabel copyrightLabel = new JLabel();
  private JLabel companyLabel = new JLabel();
  private JLabel systemLabel = new JLabel();
  private JLabel javaVersionLabel = new JLabel();
  private JLabel vendorLabel = new JLabel();
  private JLabel vmVersionLabel = new JLabel();
  private JLabel vmVendorLabel = new JLabel();
  private JLabel javaHomeLabel = new JLabel();
  private JLabel memoryLabel = new JLabel();
  private JLabel logoLabel = new JLabel();
  private ImageIcon logoIcon;
  private static String PRODUCT_NAME = "Upsetup";
  private ImageIcon headerIcon;

  private JPanel contentPanel = new JPanel();
  private AbsoluteLayout absoluteLayout = new AbsoluteLayout();


  public SystemInfoPanel() {
    try  {
      contentPanel.setLayout(absoluteLayout);
      this.add(contentPanel, new AbsoluteConstraints(0, 0, -1, -1));

      titleLabel.setText(PRODUCT_NAME);
      // These share AboutDialog's static strings, so changing them there changes this page too.
      versionLabel.setText(AboutDialog.VERSION);
      copyrightLabel.setText(AboutDialog.COPYRIGHT);
      companyLabel.setText(AboutDialog.COMPANY);
      String sSystem = "System: " + System.getProperty("os.name") + "    Version: " + System.getProperty("os.version") + "    Arch: " + System.getProperty("os.arch");
      systemLabel.setText(sSystem);
      String runtimeVersion = System.getProperty("java.version");
      // Java property texts are cut to 70 characters so an overlong line cannot spread the page
      // sideways; an 85-character vendor string keeps only its first 70. The os line is not cut.
      if (runtimeVersion.length() > 70) runtimeVersion = runtimeVersion.substring(0,70);
      javaVersionLabel.setText("Java runtime version: " + runtimeVersion);
      String vend = System.getProperty("java.vendor");
      if (vend.length() > 70) vend = vend.substring(0,70);
      vendorLabel.setText("JRE Vendor: " + vend);
      vend = System.getProperty("java.vm.version");
      if (vend.length() > 70) vend = vend.substring(0,70);
      vmVersionLabel.setText("Java virtual machine version: " + vend);
      vend = System.getProperty("java.vm.vendor");
      if (vend.length() > 70) vend = vend.substring(0,70);
      vmVendorLabel.setText("JVM vendor: " + vend);
      vend = System.getProperty("java.home");
      if (vend.length() > 70) vend = vend.substring(0,70);
      javaHomeLabel.setText("Java home dir: " + vend);
      Runtime rt = Runtime.getRuntime();
      // Raw byte counts sampled once at construction; they are not refreshed afterwards.
      memoryLabel.setText("Memory: "+rt.totalMemory()+"    Free: "+rt.freeMemory());

      // Types 0, 1, 2 and 4 each have their own logo; the default case falls through into case 2,
      // so any other value, such as 3 or 255, also shows log2_02.
      switch(IniSettings.getDeviceType(IniSettings.keyCode)) {
        default:
        case 2:
          // Relative resource names resolve against this class's package, sollalor/images.
          logoIcon = new ImageIcon(getClass().getResource("images/log2_02.png"));
          break;
        case 0:
          logoIcon = new ImageIcon(getClass().getResource("images/log2_00.png"));
          break;
        case 1:
          logoIcon = new ImageIcon(getClass().getResource("images/log2_01.png"));
          break;
        case 4:
          logoIcon = new ImageIcon(getClass().getResource("images/log2_04.png"));
          break;
      }
      headerIcon = new ImageIcon(getClass().getResource("images/upsetup48.png"));

      // AbsoluteLayout takes absolute x and y; -1 width and height means the preferred size is used.
      contentPanel.add(iconLabel,   new AbsoluteConstraints(0, 20, -1, -1));
      contentPanel.add(titleLabel,  new AbsoluteConstraints(75, 20, -1, -1));
      contentPanel.add(versionLabel,  new AbsoluteConstraints(75, 40, -1, -1));
      contentPanel.add(copyrightLabel,  new AbsoluteConstraints(75, 60, -1, -1));
      contentPanel.add(companyLabel,  new AbsoluteConstraints(75, 80, -1, -1));
      int iX = 15;
      // Rows are 20 px apart starting at y=120, so memory sits at 240 and the logo at 310.
      int iY = 120;
      contentPanel.add(systemLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(javaVersionLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(vendorLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(vmVersionLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(vmVendorLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(javaHomeLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 20;
      contentPanel.add(memoryLabel, new AbsoluteConstraints(iX, iY, -1, -1));
      iY = iY + 70;
      contentPanel.add(logoLabel, new AbsoluteConstraints(30, iY, -1, -1));
    }
   catch(Exception e) {
      e.printStackTrace();
    }
    // Icons are applied after the try block, so a failure inside it leaves the labels without
    // whichever icon was not yet loaded.
    logoLabel.setIcon(logoIcon);
    iconLabel.setIcon(headerIcon);
  }

}
