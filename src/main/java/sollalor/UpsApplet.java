/*
 * Starts the UPS viewer: the constructor runs init, then builds MainWindow and centres it on the
 * screen. init loads the ini settings, the language strings and config.bin in that order. It exits
 * the JVM with code 10, 11 or 12 when the ini file, the language file or the device-type check
 * fails, and it ends by starting the UpsNetworkMonitor thread. The static fields hold state that
 * dialogs and listeners elsewhere in the package read and write: the target host and unit, the
 * authentication state and the current command code.
 */
package sollalor;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public final class UpsApplet extends Applet {
   private boolean initialized = false;
   static MainWindow mainFrame;
   private static UpsNetworkMonitor commThread;
   static String hostName = "";
   static int unitId = 1;
   /**
    * Starts at 1. The password listeners set it to 0 on a match and back to 1 on a mismatch, on
    * cancel or on close.
    */
   static byte authState = 1;
   public static int protocolMode = '\uffff';
   public static char debugLevel = 2;
   public static short commandCode;
   private static int startCount = 0;

   /**
    * init runs before the frame is built, so settings, language and the monitor thread are ready
    * when MainWindow is created.
    */
   public UpsApplet() {
      this.init();
      (UpsApplet.mainFrame = new MainWindow()).validate();
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension size;
      if ((size = UpsApplet.mainFrame.getSize()).height > screenSize.height) {
         size.height = screenSize.height;
      }

      if (size.width > screenSize.width) {
         size.width = screenSize.width;
      }

      // Centres the clamped size: an 800 by 600 frame on a 1920 by 1080 screen is placed at 560,
      // 240. Clamping keeps both offsets non-negative.
      UpsApplet.mainFrame.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
      UpsApplet.mainFrame.setVisible(true);
   }

   public final void init() {
      new IniSettings();

      try {
         if (IniSettings.loadConfig() > 0) {
            JOptionPane.showMessageDialog(null, "Cannot load initialization file!", "", 0);
            System.exit(10);
         }

         // A host that is already set is kept; only an empty hostName is filled from the ini
         // remote address and device.
         if (hostName.length() == 0) {
            hostName = IniSettings.remoteIpAddress;
            unitId = IniSettings.remoteDevice;
         }

         if (IniSettings.remoteAutoStart > 0) {
            protocolMode = '\ufffe';
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      if (IniSettings.debugMode > 0) {
         // A positive debugMode overrides the default debug level of 2.
         debugLevel = (char)IniSettings.debugMode;
      }

      try {
         if (Language.loadLanguage("[UPSView]") > 0) {
            JOptionPane.showMessageDialog(null, "Cannot load language file!", "", 0);
            System.exit(11);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      new ConfigFile();

      try {
         ConfigFile.loadConfig();
      } catch (Exception e) {
         e.printStackTrace();
      }

      String osName = System.getProperty("os.name");
      // Any os.name starting with Win gives platform 0 and anything else gives 3. This replaces
      // the value just loaded from config.bin.
      int platform = osName.substring(0, 3).equals("Win") ? 0 : 3;
      ConfigFile.platformType = (byte)platform;

      try {
         // The system look and feel is applied only for platform 0.
         if (ConfigFile.platformType == 0) {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
         }

         SwingUtilities.updateComponentTreeUI(mainFrame);
      } catch (Exception e) {
      }

      if (IniSettings.getDeviceType(IniSettings.keyCode) == 255) {
         JOptionPane.showMessageDialog(null, Language.getString(3), Language.getString(4), 0);
         System.exit(12);
      }

      try {
         commThread = new UpsNetworkMonitor();
         // As a daemon thread, the monitor does not by itself keep the JVM running.
         commThread.setDaemon(true);
         commThread.start();
         if (protocolMode == '\ufffe') {
            seedRemoteStatus();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Sets the same starting UpsStatus and timeout values that connectRemote sets, except the
    * password checksum; init uses it when remote mode comes from the ini file.
    */
   static void seedRemoteStatus() {
      UpsStatus.reset();
      UpsStatus.name = "Remote UPS";
      UpsStatus.copyString(UpsStatus.nameChars, UpsStatus.name);
      UpsStatus.deviceNumber = unitId;
      UpsStatus.lineState = 3;
      UpsStatus.status = 255;
      UpsStatus.flagByte = 0;
      UpsNetworkMonitor.timeoutStart = 0L;
      UpsNetworkMonitor.timeoutCount = 0;
   }

   public final void start() {
      // Counts calls to start; paint draws the current count at 40, 32.
      ++startCount;
   }

   public final void stop() {
   }

   public final void destroy() {
   }

   public final void paint(Graphics graphics) {
      graphics.drawString((new StringBuffer()).append("").append(startCount).toString(), 40, 32);
   }

   public final String getAppletInfo() {
      return "Applet Information";
   }

   public final String[][] getParameterInfo() {
      return null;
   }
}
