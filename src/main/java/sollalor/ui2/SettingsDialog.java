/*
 * Builds one grid panel of four checkbox rows and a Close button, then passes the dialog itself to
 * one listener per toggle and to the Close listener. The listeners hold no controls of their own
 * and reach each one through the static accessors at the end.
 */
package sollalor.ui2;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

import sollalor.Language;

/**
 * Four toggles, each enabling its controls, and a Close button. Nothing in the program names the
 * data these controls stand for and nothing opens the dialog, so it holds only what its listeners
 * use.
 */
final class SettingsDialog extends JDialog
{
    private JCheckBox firstToggle = new JCheckBox();
    private JCheckBox secondToggle = new JCheckBox();
    private JCheckBox thirdToggle = new JCheckBox();
    private JCheckBox fourthToggle = new JCheckBox();
    private JTextField firstPrimary = new JTextField(10);
    private JTextField firstSecondary = new JTextField(10);
    private JTextField secondPrimary = new JTextField(10);
    private JTextField secondSecondary = new JTextField(10);
    private JTextField third = new JTextField(10);
    private JTextField fourth = new JTextField(10);

    SettingsDialog()
    {
        // The grid has five rows of three cells with 4-pixel gaps. The twelve cells below fill
        // rows one to four, the Close button takes the first cell of row five, and that row's
        // other two cells stay empty.
        JPanel panel = new JPanel(new GridLayout(5, 3, 4, 4));
        // Cells fill the grid row by row, so the blank panels pad rows three and four and keep
        // their single field in the middle column.
        Component[] cells = {firstToggle, firstPrimary, firstSecondary, secondToggle, secondPrimary,
            secondSecondary, thirdToggle, third, new JPanel(), fourthToggle, fourth, new JPanel()};
        for (int i = 0; i < cells.length; i++)
        {
            panel.add(cells[i]);
        }
        JButton closeButton = new JButton(Language.getString(236));
        panel.add(closeButton);
        // No listener is run here, so every field keeps Swing's default enabled state until its
        // toggle first changes.
        firstToggle.addItemListener(new FirstToggleListener(this));
        secondToggle.addItemListener(new SecondToggleListener(this));
        thirdToggle.addItemListener(new ThirdToggleListener(this));
        fourthToggle.addItemListener(new FourthToggleListener(this));
        closeButton.addActionListener(new SettingsDialogCloseListener(this));
        getContentPane().add(panel);
        // pack sizes the dialog to the grid's preferred size, so it must follow every add.
        pack();
    }

    /**
     * These give the listeners each checkbox as a plain button and each field as a plain
     * component.
     */
    static AbstractButton firstToggle(SettingsDialog d) { return d.firstToggle; }
    static AbstractButton secondToggle(SettingsDialog d) { return d.secondToggle; }
    static AbstractButton thirdToggle(SettingsDialog d) { return d.thirdToggle; }
    static AbstractButton fourthToggle(SettingsDialog d) { return d.fourthToggle; }
    static Component firstPrimaryControl(SettingsDialog d) { return d.firstPrimary; }
    static Component firstSecondaryControl(SettingsDialog d) { return d.firstSecondary; }
    static Component secondPrimaryControl(SettingsDialog d) { return d.secondPrimary; }
    static Component secondSecondaryControl(SettingsDialog d) { return d.secondSecondary; }
    static Component thirdControl(SettingsDialog d) { return d.third; }
    static Component fourthControl(SettingsDialog d) { return d.fourth; }
}
