/*
 * Builds the wizard page where the user picks a language: a picture on the left and, on the right,
 * a localized HTML header above a titled box with a label and a combo box. The constructor scans
 * the working directory for the files lang_00.ini to lang_31.ini. It lists the first line of each
 * readable file in the combo and records that file's number in langCodes at the same index.
 * saveLanguage later maps the selected combo index back through langCodes into
 * IniSettings.language. Insets follow the screen size through baseSize and scale, which
 * computeInsets reads, so both are set before any inset is computed.
 */
package sollalor.view.wizard;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * Language selection panel of the Sollalor configuration assistant/wizard
 */

public final class LanguageSelectPanel
    extends JPanel
{
    private JPanel contentPanel;
    private JLabel imageLabel;
    private JPanel sidePanel;
    private JPanel headerPanel;
    private JPanel leftSpacer;
    private JLabel htmlLabel;
    private JPanel rightSpacer;
    private JPanel langPanel;
    private JLabel langLabel;
    private JComboBox langCombo;
    /**
     * Holds, for each combo position, the number of the lang_NN.ini file that entry came from; the
     * 32 slots match the 32 file numbers scanned, so an index never runs past the end.
     */
    private byte[] langCodes = new byte[32];

    /**
     * "html1" builds the header from messages 1 to 7. Numeric keys are looked up in Language. Any
     * other key is returned unchanged.
     */
    private String localize(String source)
        {
        if (source.equals("html1"))
            {
            // Messages 1 and 2 form a size-4 heading, and 3 to 7 follow centred, with a blank line
            // after 4 and single breaks between the rest.
            return "<html>"
                +"<br>"
                +"<center>"
                +"<font size=4>"
                +localize("1")
                +"<br>"
                +localize("2")
                +"<br><br>"
                +"</font>"
                +localize("3")
                +"<br>"
                +localize("4")
                +"<br><br>"
                +localize("5")
                +"<br>"
                +localize("6")
                +"<br>"
                +localize("7")
                +"<br>"
                +"</center>"
                +"<br><br>"
                +"</html>";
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
     * Creates the language selection panel
     */
    public LanguageSelectPanel()
        {
        String title = localize("Title");

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Four thirds of the height, capped at the width, gives the width of the largest 4:3 area
        // on the screen; 1920x1080 gives 1440, and 1280x1024 gives min(1365, 1280) = 1280.
        baseSize = Math.min((screenSize.height << 2) / 3, screenSize.width); // cut screen dimensions
        scale = 1.0;
        // Only an exact 1280x1024 screen gets a scale other than 1.0; vertical sizes are
        // multiplied by it and horizontal ones divided.
        if ((screenSize.height == 1024) && (screenSize.width == 1280))
            {
            scale = 1.0666666666666667; // 16/15
            }
        // For baseSize 1440 and scale 1.0, the width factor of about 0.365 gives 525 and the
        // height factor of about 0.274 gives 394.
        int windowWidth = (int)((double)baseSize * Math.sqrt(1920.0 / 14400.0) / scale);
        int windowHeight = (int)((double)baseSize * Math.sqrt(0.07500000000000001) * scale);
        new Dimension(windowWidth, windowHeight);

        contentPanel = new JPanel();
        imageLabel = new JLabel();
        sidePanel = new JPanel();
        headerPanel = new JPanel();
        leftSpacer = new JPanel();
        htmlLabel = new JLabel();
        rightSpacer = new JPanel();
        langPanel = new JPanel();
        langLabel = new JLabel();
        langCombo = new JComboBox();

        contentPanel.setLayout(new GridBagLayout());
        imageLabel.setText(localize(""));
        sidePanel.setLayout(new GridBagLayout());
        headerPanel.setLayout(new GridBagLayout());
        leftSpacer.setPreferredSize(new Dimension(0, 0));
        htmlLabel.setText(localize("html1"));
        rightSpacer.setPreferredSize(new Dimension(0, 0));
        langPanel.setBorder(BorderFactory.createTitledBorder(localize("8")));
        langPanel.setLayout(new GridBagLayout());
        langLabel.setText(localize("9"));
        // The image column has horizontal weight 0 and keeps its own width, while the side panel,
        // with weight 1.0, takes all extra width.
        contentPanel.add(imageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        contentPanel.add(sidePanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        sidePanel.add(headerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        sidePanel.add(langPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        // Zero-sized spacers with equal weight on both sides split the leftover width, which keeps
        // the header label centred.
        headerPanel.add(leftSpacer, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        headerPanel.add(htmlLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        headerPanel.add(rightSpacer, new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(0, 0, 0, 0), 0, 0));
        langPanel.add(langLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, computeInsets(2, 2, 2, 2), 0, 0));
        langPanel.add(langCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, computeInsets(2, 2, 2, 2), 0, 0));
        // The picture is looked up as a resource relative to the Upsetup class.
        imageLabel.setIcon(new ImageIcon(Upsetup.class.getResource("images/wizard1.png")));

        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);

        // Combo index to select; it stays 0, the first entry, when no file number matches
        // IniSettings.language.
        int currentLang = 0;
        try
            {
            int langCount = 0; // counter for languages
            for (int i = 0; i < 32; i++)
                {
                // Builds user.dir plus the separator plus lang_NN.ini, with the number padded to
                // two digits: i = 5 gives lang_05.ini and i = 12 gives lang_12.ini.
                String langpath = System.getProperty("user.dir") + System.getProperty("file.separator");
                langpath += "lang_";
                if (i < 10)
                    {
                    langpath += "0";
                    }
                langpath += i;
                langpath += ".ini";
                File langFile = new File(langpath);
                // A file that cannot be opened or read is skipped, and the scan goes on.
                if (langFile.exists()) try (BufferedReader br = new BufferedReader(new FileReader(langFile)))
                    {
                    String langName = br.readLine();
                    // An empty file yields null on its first read and is left out of the list.
                    if (langName != null)
                        {
                        // combo position langCount and langCodes[langCount] are filled together
                        // so the two stay aligned.
                        langCodes[langCount] = (byte)i;
                        if (i == IniSettings.language)
                            {
                            currentLang = langCount;
                            }
                        langCount++;
                        langCombo.addItem(langName);
                        }
                    }
                catch (Exception e)
                    { }
                }
            }
        catch (Exception e)
            { }
        finally
            { }
        // With no language files found the combo is empty, and this guard keeps it from being
        // given an index.
        if (currentLang < langCombo.getItemCount())
            {
            langCombo.setSelectedIndex(currentLang);
            }
        }

    /**
     * Saves the chosen language file number to IniSettings.language
     */
    public final void saveLanguage()
        {
        // Maps the combo index back to a file number: if only lang_03.ini and lang_07.ini were
        // found, choosing the second entry stores 7.
        IniSettings.language = langCodes[langCombo.getSelectedIndex()];
        }

    /** Base size derived from the screen dimensions. */
    private int baseSize;
    /**
     * Scale factor between resolutions: 1.0 by default and 16/15 for
     * 1280x1024.
     */
    private double scale;

    /** Computes the insets of panel components */
    private Insets computeInsets(int top, int left, int bottom, int right)
        {
        int realtop, realleft, realbottom, realright;
        // Adding 500 before the integer division by 1000 rounds baseSize times the value per mille
        // to a whole pixel before scaling. With baseSize 1280, scale 16/15 and a value of 2, the
        // top inset becomes (2560 + 500) / 1000 = 3, times 1.0667 = 3.2, cut to 3. The left inset
        // becomes 3 / 1.0667 = 2.81, cut to 2.
        realtop = (int) ((baseSize * top + 500) / 1000 * scale);
        realbottom = (int) ((baseSize * bottom + 500) / 1000 * scale);
        realleft = (int) ((baseSize * left + 500) / 1000 / scale);
        realright = (int) ((baseSize * right + 500) / 1000 / scale);
        return new Insets(realtop, realleft, realbottom, realright);
        }
}

// End of LanguageSelectPanel.java
