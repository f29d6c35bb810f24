/*
 * Entry point of the setup program. main reads an optional -licence argument, loads the ini
 * settings, the language texts and the config file, and applies the system look and feel on
 * Windows. It then asks for a key code until IniSettings reports a device type other than 255. The
 * constructor opens the centered main frame and runs a modal serial-entry loop until the serial
 * check passes. The clearLogoSet methods delete the logo images of other device types from the
 * html folder.
 */
package sollalor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Upsetup {

  private boolean initialized;
  public static MainFrame mainFrame;
  /**
   * Holds the device type (255 meaning no valid key code) while main runs, then, inside the
   * constructor, the serial-check result, where 0 means not registered.
   */
  private static int setupMode;
  private static int licenceFlag;
  public static ImageIcon logoIcon;


  public Upsetup () {
    this.initialized = false;
    mainFrame = new MainFrame();
    mainFrame.validate();
    //check for special system
    if (System.getProperty("os.name").equals("Irix")) {
      // An os.name of exactly Irix gets an 800x580 frame; every other system gets 730x575.
      mainFrame.setSize(new Dimension(800,580));
    }
    else {
      mainFrame.setSize(new Dimension(730,575));
    }

    //center the window
    mainFrame.setTitle(Language.getString(0));
    mainFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/upsetup.png")));
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = mainFrame.getSize();
    // The frame size is clamped to the screen so the centering offset cannot go negative; a
    // 730x575 frame on a 1024x768 screen is placed at (147, 96).
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    mainFrame.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);

    mainFrame.setVisible(true);

    // The -licence argument forces mode 0, which always opens the serial dialog even on systems
    // that would otherwise register automatically.
    if (licenceFlag > 0) {
      setupMode = 0;
    }
    else {
      setupMode = IniSettings.verifySerial(IniSettings.serialNumber, IniSettings.licenceNumber);
      //automatic registration for some major systems
      try {
        // Each prefix test sits in its own try, because substring throws when os.name is shorter
        // than the prefix; for os.name Linux the Novell test throws and is skipped, and the Linux
        // test then sets mode 1.
        if (System.getProperty("os.name").substring(0,3).equals("Win")) {
          setupMode = 1;
        }
      }
      catch(Exception e) {
      }
      try {
        if (System.getProperty("os.name").substring(0,6).equals("Novell")) {
          setupMode = 1;
        }
      }
      catch(Exception e) {
      }
      try {
        if (System.getProperty("os.name").substring(0,5).equals("Linux")) {
          setupMode = 1;
        }
      }
      catch(Exception e) {
      }
    }

    while(setupMode == 0) {
      SetupDialog serialDialog = new SetupDialog(mainFrame, "UPSETUP");
      Dimension serialSize = serialDialog.getPreferredSize();
      Dimension parentSize = mainFrame.getSize();
      Point loc = mainFrame.getLocation();
      // The dialog is centered on the main frame by adding the frame's screen location to the
      // centering offset.
      serialDialog.setLocation((parentSize.width - serialSize.width) / 2 + loc.x, (parentSize.height - serialSize.height) / 2 + loc.y);
      serialDialog.setModal(true);
      serialDialog.show(); // this will not return until the modal dialog is dismissed!
      // A null serial number ends the program with exit code 9; otherwise an invalid serial shows
      // error text 293 and the loop asks again, and a valid one is saved.
      if (IniSettings.serialNumber == null) {
        System.exit(9);
      }
      setupMode = IniSettings.verifySerial(IniSettings.serialNumber, IniSettings.licenceNumber);
      if (setupMode == 0) {
        JOptionPane.showMessageDialog(null, Language.getString(293), Language.getString(0), JOptionPane.ERROR_MESSAGE);
      }
      else {
        try {
          IniSettings.saveConfig();
        }
        catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }


  public static void main (String[] args)
  {
    //read command parameters
    licenceFlag = 0;
    // Only the first argument is examined; it must be exactly -licence, and any other argument is
    // ignored.
    for (int i = 0; i < args.length; i++) {
      switch(i) {
        case 0:
          if (args[i].equals("-licence")) {
            licenceFlag = 1;
          }
          break;
        }
    }

    IniSettings inis = new IniSettings();
    try {
      // A positive loadConfig result exits with code 10, and a failing language load exits with
      // 11; exceptions from either are only printed and startup continues.
      if (inis.loadConfig() > 0) {
        JOptionPane.showMessageDialog(null, "Cannot load initialization file!", "", JOptionPane.ERROR_MESSAGE);
        System.exit(10);
      }

    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    try {
      if (Language.loadLanguage("[UPSetup]") > 0) {
        JOptionPane.showMessageDialog(null, "Cannot load language file!", "", JOptionPane.ERROR_MESSAGE);
        System.exit(11);
      }
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    ConfigFile configFile = new ConfigFile();
    try {
      configFile.loadConfig();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }


    // Windows systems get platform type 0 and the system look and feel; every other system gets
    // type 3 and keeps the default look and feel.
    if (System.getProperty("os.name").substring(0,3).equals("Win")) {
      ConfigFile.platformType = 0;
    }
    else {
      ConfigFile.platformType = 3;
    }
    //load system L&F if on Windows platform
    if (ConfigFile.platformType == 0) {
      try {
        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        SwingUtilities.updateComponentTreeUI(mainFrame);
      } catch(Exception e) {
      }
    }

    setupMode = IniSettings.getDeviceType(IniSettings.keyCode);
    while (setupMode == 255) {
      String keycode;
      // Text 5 is the prompt; cancelling it returns null and exits with code 7, while an invalid
      // code shows text 7 and loops.
      keycode = JOptionPane.showInputDialog(Language.getString(5));
      if (keycode == null) {
        System.exit(7);
      }
      IniSettings.keyCode = keycode;
      setupMode = IniSettings.getDeviceType(IniSettings.keyCode);
      if (setupMode == 255) {
        JOptionPane.showMessageDialog(null, Language.getString(7));
      }
      else {
        try {
          inis.saveConfig();
          //when the key code changes, clear the old web logo files
          switch (IniSettings.getDeviceType(IniSettings.keyCode)) {
            case 0: clearLogoSet1(); clearLogoSet2(); clearLogoSet3(); break;
            case 1: clearLogoSet2(); clearLogoSet0(); clearLogoSet3(); break;
            case 3: clearLogoSet0(); clearLogoSet1(); clearLogoSet3(); break;
            case 4: clearLogoSet0(); clearLogoSet1(); clearLogoSet2(); break;
           }
           //load again ini settings
           inis = new IniSettings();
           try {
             if (inis.loadConfig() > 0) {
              JOptionPane.showMessageDialog(null, "Cannot load initialization file!", "", JOptionPane.ERROR_MESSAGE);
              System.exit(10);
            }
           }
           catch(Exception ex) {
             ex.printStackTrace();
          }
        }
        catch(Exception ex) {
          ex.printStackTrace();
        }
      }
    }

    //Start main object
    new Upsetup();
  }

//remove old logo files
public static void clearLogoSet0() {
  // Paths are relative to the working directory; File.delete returns false for a missing file
  // without throwing, and that result is ignored.
  File logofile = new File ("html/logo_00.png");
  logofile.delete();
  logofile = new File ("html/log2_00.png");
  logofile.delete();
}
public static void clearLogoSet1() {
  File logofile = new File ("html/logo_01.png");
  logofile.delete();
  logofile = new File ("html/log2_01.png");
  logofile.delete();
}
public static void clearLogoSet2() {
  File logofile = new File ("html/logo_02.png");
  logofile.delete();
  logofile = new File ("html/log2_02.png");
  logofile.delete();
}
public static void clearLogoSet3() {
  File logofile = new File ("html/logo_03.png");
  logofile.delete();
  logofile = new File ("html/log2_03.png");
  logofile.delete();
}



}
