/*
 * Runs the configuration wizard. main sets the look and feel and loads the settings, language
 * messages and config file, then asks for a licence key until IniSettings.getDeviceType accepts
 * it, and only then opens the frame. The frame stacks a WizardPanel for the pages, an OptionsPanel
 * and a row of Start, Back, Next and Cancel buttons, each wired to a listener that receives the
 * frame. Those listeners reach the private pages panel and buttons through the package-level
 * static accessors. Sizes follow the screen through baseSize and scale, which computeInsets and
 * show use.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.UIManager;

import sollalor.AboutDialog;
import sollalor.ConfigFile;
import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Main window of the Sollalor configuration assistant/wizard
 */

public class Wizsetup
    extends JFrame
{
    /**
     * Wizard step counter, visible in the package; the constructor starts it at 1.
     */
    int                         stage;
    
    /**
     * Sollalor Wizard Setup
     */
    public static String appTitle = "Sollalor Wizard Setup";

    private WizardPanel pagesPanel;
    private JButton startButton;
    private JButton prevButton;
    private JButton nextButton;
    private JButton cancelButton;
    private JPanel mainPanel;
    private OptionsPanel optionPanel;
    private JPanel buttonPanel;
    private JPanel spacerPanel;
    
    /**
     * Device type returned for the licence key; 255 means the key is not accepted.
     */
    private static int status;

    /**
    * Main method
    */
    public static void main(String[] args)
        {
        // On Windows the native look and feel is set before any component is made; if that fails,
        // the default look stays.
        if (System.getProperty("os.name").substring(0,3).equals("Win"))
            {
            try
                {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                }
            catch (Exception e)
            { }
            }
        // load application settings
        IniSettings SettingsInstance = new IniSettings();
        try // load application settings
            {
            // A positive result from IniSettings.loadConfig() means the settings could not be read; the
            // wizard stops with exit code 10 before anything else runs.
            if (IniSettings.loadConfig() > 0) // file does not exist or it is unreadable
                {
                JOptionPane.showMessageDialog(null, "Cannot load initialization file!", "", JOptionPane.ERROR_MESSAGE);
                System.exit(10); // cannot load settings file
                }
            }
        catch (Exception e)
            {
            // Exceptions thrown while loading are only printed, and the wizard goes on.
            e.printStackTrace();
            }
        finally {}
        // load language messages
        try // load language file
            {
            // Messages must be loaded before any Language.getString call, including the licence prompts
            // below and every localize call in the constructor; exit code 11 marks a failed
            // language file.
            if (Language.loadLanguage("[Wizsetup]") > 0) // either file does not exist or it is unreadable
                {
                JOptionPane.showMessageDialog(null, "Cannot load language file!", "", JOptionPane.ERROR_MESSAGE);
                System.exit(11); // cannot load/find language file
                }
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        finally {}
        ConfigFile BootstrapInstance = new ConfigFile();
        // Errors while loading the config file are printed and do not stop the wizard.
        try
            {
            ConfigFile.loadConfig();
            }
        catch (Exception e)
            {
            e.printStackTrace();
            }
        finally {}
        // check licence
        status = IniSettings.getDeviceType(IniSettings.keyCode);
        // Loops until a key gives a device type other than 255; each rejected key shows message 56
        // and asks again, and cancelling the prompt returns null and ends the program with code 7.
        while (status == 255)
            {
            String licence = JOptionPane.showInputDialog(Language.getString(54));
            if (licence == null)
                {
                System.exit(7); // dialog cancelled; give up
                }
            // The typed key is stored before it is checked, so the key that is accepted is the one
            // saveConfig writes.
            IniSettings.keyCode = licence;
            status = IniSettings.getDeviceType(licence);
            if (status == 255)
                {
                JOptionPane.showMessageDialog(null, Language.getString(56));
                }
            else
                {
                try
                    {
                    IniSettings.saveConfig(); // save settings to disk before continuing
                    // Keeps one logo set and clears the other three: type 0 keeps set 0, type 1
                    // keeps set 1, type 3 keeps set 2 and type 4 keeps set 3; any other type
                    // clears none.
                    switch (IniSettings.getDeviceType(IniSettings.keyCode))
                        {
                        case 0:
                            {
                            Upsetup.clearLogoSet1();
                            Upsetup.clearLogoSet2();
                            Upsetup.clearLogoSet3();
                            break;
                            }
                        case 1:
                            {
                            Upsetup.clearLogoSet2();
                            Upsetup.clearLogoSet0();
                            Upsetup.clearLogoSet3();
                            break;
                            }
                        case 3:
                            {
                            Upsetup.clearLogoSet0();
                            Upsetup.clearLogoSet1();
                            Upsetup.clearLogoSet3();
                            break;
                            }
                        case 4:
                            {
                            Upsetup.clearLogoSet0();
                            Upsetup.clearLogoSet1();
                            Upsetup.clearLogoSet2();
                            break;
                            }
                        }
                    // Settings are read back from disk after the save, and a failed read ends the
                    // program with the same code 10 as at startup.
                    SettingsInstance = new IniSettings();
                    try // load application settings
                        {
                        if (IniSettings.loadConfig() > 0) // file does not exist or it is unreadable
                            {
                            JOptionPane.showMessageDialog(null, "Cannot load initialization file!", "", JOptionPane.ERROR_MESSAGE);
                            System.exit(10); // cannot load settings file
                            }
                        }
                    catch (Exception e)
                        {
                        e.printStackTrace();
                        }
                    finally {}
                    }
                catch (Exception e)
                    {
                    e.printStackTrace();
                    }
                finally {}
                }
            }
        // This calls the show override below, which packs and sizes the frame before making it
        // visible.
        new Wizsetup().show();
        }

    public Wizsetup()
        {
        stage = 1;
        // The title is appTitle followed by a dash and the version.
        title = localize("Title");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        baseSize = Math.min((screenSize.height << 2) / 3, screenSize.width); // cut screen dimensions
        scale = 1.0;
        if ((screenSize.height == 1024) && (screenSize.width == 1280))
            {
            scale = 1.0666666666666667; // 16/15
            }
        // With baseSize 1440 and scale 1.0, the factors of about 0.471 and 0.327 give a minimum of
        // 678 by 471 pixels; on 1280x1024 the width is divided and the height multiplied by 16/15.
        int windowWidth = (int)((double)baseSize * Math.sqrt(0.22217475043402776) / scale);
        int windowHeight = (int)((double)baseSize * Math.sqrt(0.1070971076871142) * scale);
        windowSize = new Dimension(windowWidth, windowHeight);

        mainPanel = new JPanel();
        pagesPanel = new WizardPanel();
        optionPanel= new OptionsPanel(0);
        buttonPanel = new JPanel();
        startButton = new JButton();
        spacerPanel = new JPanel();
        prevButton = new JButton();
        nextButton = new JButton();
        cancelButton = new JButton();

        mainPanel.setLayout(new GridBagLayout());
        buttonPanel.setLayout(new GridBagLayout());
        startButton.setText(localize("10"));
        spacerPanel.setPreferredSize(new Dimension(0, 0));
        prevButton.setText(localize("11"));
        // Back starts disabled; the listeners can reach it later through getPrevButton.
        prevButton.setEnabled(false);
        nextButton.setText(localize("12"));
        cancelButton.setText(localize("13"));
        // Only the pages panel has vertical weight 1.0, so it takes all extra height. The options
        // and button rows keep their preferred height.
        mainPanel.add(pagesPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        mainPanel.add(optionPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        // The spacer is the only cell with horizontal weight, so it pushes Back, Next and Cancel
        // to the right and leaves Start on the left.
        buttonPanel.add(startButton, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(spacerPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        buttonPanel.add(prevButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(nextButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        buttonPanel.add(cancelButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        cancelButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/delete.png")));
        nextButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/right.png")));
        prevButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/left.png")));
        startButton.setIcon(new ImageIcon(Upsetup.class.getResource("images/upsetup16.png")));

        setTitle(title);
        setIconImage(Toolkit.getDefaultToolkit().getImage(Upsetup.class.getResource("images/wizsetup.png")));
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        // Closing the window ends the whole program rather than just hiding the frame.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        // Each listener is given this frame, which the static accessors below take as their
        // argument.
        startButton.addActionListener(new LaunchListener(this));
        prevButton.addActionListener(new BackListener(this));
        nextButton.addActionListener(new NextListener(this));
        cancelButton.addActionListener(new ExitListener(this));
        }

    /** Base size derived from the screen dimensions. */
    private int baseSize;
    /**
     * Scale factor between resolutions: 1.0 by default and 16/15 for
     * 1280x1024.
     */
    private double scale;

    /** Minimum size of the main window */
    private Dimension windowSize;

    /** Window title */
    private String title;

    /**
     * Overrides Window.show. pack gives the preferred size, then each side is raised to at least
     * windowSize, so a frame that packs to 600x400 with windowSize 678x471 opens at 678x471,
     * centred on the screen.
     */
    public void show()
        {
        pack();
        setSize(new Dimension(Math.max(getWidth(), windowSize.width),
                              Math.max(getHeight(), windowSize.height)));
        setLocationRelativeTo(null);
        super.show();
        }

    /**
     * "Title" returns appTitle plus the version. Numeric keys are looked up in Language. Any other
     * key is returned unchanged.
     */
    private static String localize(String source)
        {
        // special case of frame title:
        // default title plus version
        if (source.equals("Title"))
            {
            return appTitle + " - " + AboutDialog.VERSION;
            }
        try
            {
            return Language.getString(Integer.parseInt(source));
            }
        catch (NumberFormatException e)
            {
            return source;
            }
        }

    /**
     * Package-level entry to localize for code outside this class, with the same rules for Title,
     * numeric and other keys.
     */
    static String translate(Wizsetup instance, String key)
        {
        return localize(key);
        }

    /**
     * Static accessors hand the private pages panel and navigation buttons of a given frame to
     * other classes of this package.
     */
    static WizardPanel getPagesPanel(Wizsetup instance)
        {
        return instance.pagesPanel;
        }

    static JButton getPrevButton(Wizsetup instance)
        {
        return instance.prevButton;
        }

    static JButton getNextButton(Wizsetup instance)
        {
        return instance.nextButton;
        }

    /** Computes the insets of panel components */
    private Insets computeInsets(int top, int left, int bottom, int right)
        {
        int realtop, realleft, realbottom, realright;
        // With baseSize 1440 and scale 1.0, a value of 2 gives (2880 + 500) / 1000 = 3 pixels on
        // every side, and 0 gives 500 / 1000 = 0.
        realtop = (int) ((baseSize * top + 500) / 1000 * scale);
        realbottom = (int) ((baseSize * bottom + 500) / 1000 * scale);
        realleft = (int) ((baseSize * left + 500) / 1000 / scale);
        realright = (int) ((baseSize * right + 500) / 1000 / scale);
        return new Insets(realtop, realleft, realbottom, realright);
        }
}

// End of Wizsetup.java
