/*
 * Builds a panel with a parallel group button, an update frequency spinner and a logo at the top,
 * above a table of entries and a row of action buttons. The constructor first creates and lays out
 * all components, then attaches listeners and loads the table model and spinner value, then sets
 * the icons. Every listener is constructed with the panel itself. All insets scale with a base
 * size taken from the screen, so spacing grows with the display.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

/**
 * panel with the parallel group, the update frequency and the settings table.
 */
public final class SetupPanel extends JPanel {
    private JButton parallelGroupButton;

    private JSpinner frequencySpinner;

    private JScrollPane tableScroll;

    /**
     * The smaller of the screen width and four thirds of the screen height; set once in initPanel
     * and used by createInsets.
     */
    private int baseSize;

    private JPanel buttonPanel;

    private JButton addCabinetButton;

    private JPanel mainPanel;

    private JButton addUpsButton;

    private JPanel buttonSpacer;

    private JPanel groupPanel;

    private JPanel leftPanel;

    private JTable table;

    private JButton editButton;

    /**
     * 1 on most screens; on a 1280 by 1024 screen it stretches vertical insets and shrinks
     * horizontal ones.
     */
    private double scaleFactor;

    private JLabel frequencyLabel;

    private JPanel spacerPanel;

    private JLabel parallelIconLabel;

    private JPanel frequencyPanel;

    private JButton helpButton;

    private JPanel topPanel;

    private JLabel iconLabel;

    private JPanel tablePanel;

    private JLabel frequencyIconLabel;

    /**
     * Order matters: setupListeners sets the model and the spinner value on components that
     * initPanel creates, and initExtra sets icons on labels created there.
     */
    public SetupPanel() {
        super();
        initPanel();
        setupListeners();
        initExtra();
    }

    private void initPanel() {
        final Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // Example: 1920 by 1080 gives min(1440, 1920) = 1440; 1280 by 1024 gives min(1365, 1280) =
        // 1280.
        baseSize = Math.min( 4 * dim.height / 3, dim.width );

        scaleFactor = 1;
        // Only this exact resolution gets a factor, 12 / 11.25, about 1.067.
        if ( dim.height == 1024 && dim.width == 1280 ) {
            scaleFactor = 12 / 11.25;
        }

        final int w = (int) ( baseSize * Math.sqrt( 0.25787353515625 ) / scaleFactor );
        final int h = (int) ( baseSize * Math.sqrt( 0.22217475043402776 ) * scaleFactor );
        final Dimension panelDim = new Dimension( w, h );

        // Components are nested as mainPanel holding topPanel (leftPanel with groupPanel and
        // frequencyPanel, plus the logo label) above tablePanel (the table's scroll pane plus
        // buttonPanel).
        mainPanel = new JPanel();
        topPanel = new JPanel();
        leftPanel = new JPanel();
        groupPanel = new JPanel();
        parallelIconLabel = new JLabel();
        parallelGroupButton = new JButton();
        spacerPanel = new JPanel();
        frequencyPanel = new JPanel();
        frequencyIconLabel = new JLabel();
        frequencyLabel = new JLabel();
        frequencySpinner = new JSpinner();
        iconLabel = new JLabel();
        tablePanel = new JPanel();
        table = new JTable();
        tableScroll = new JScrollPane( table );
        buttonPanel = new JPanel();
        buttonSpacer = new JPanel();
        addCabinetButton = new JButton();
        editButton = new JButton();
        addUpsButton = new JButton();
        helpButton = new JButton();

        mainPanel.setLayout( new GridBagLayout() );
        topPanel.setLayout( new GridBagLayout() );
        leftPanel.setLayout( new GridBagLayout() );
        // Titles and button texts are message numbers looked up through translate.
        groupPanel.setBorder( BorderFactory.createTitledBorder( translate( "47" ) ) );
        groupPanel.setLayout( new GridBagLayout() );
        // An empty text is not a number, so translate returns it unchanged and the icon labels
        // carry no text.
        parallelIconLabel.setText( translate( "" ) );
        parallelGroupButton.setText( translate( "48" ) );
        // A zero-size spacer with horizontal weight 1 in column 2 takes all spare width, keeping
        // the icon and the parallel group button at the left.
        spacerPanel.setPreferredSize( new Dimension( 0, 0 ) );
        frequencyPanel.setBorder( BorderFactory.createTitledBorder( translate( "347" ) ) );
        frequencyPanel.setLayout( new GridBagLayout() );
        frequencyIconLabel.setText( translate( "" ) );
        frequencyLabel.setText( translate( "34" ) );
        iconLabel.setText( translate( "" ) );
        tablePanel.setBorder( BorderFactory.createTitledBorder( translate( "44" ) ) );
        tablePanel.setLayout( new GridBagLayout() );
        buttonPanel.setLayout( new GridBagLayout() );
        // The same idea in the button row: the spacer sits in column 0, so the four buttons are
        // pushed to the right edge.
        buttonSpacer.setPreferredSize( new Dimension( 0, 0 ) );
        addCabinetButton.setText( translate( "395" ) );
        editButton.setText( translate( "45" ) );
        addUpsButton.setText( translate( "46" ) );
        helpButton.setText( translate( "2" ) );

        // topPanel has vertical weight 0 and tablePanel 1, so any extra height goes to the table
        // when the panel grows.
        mainPanel.add( topPanel, new GridBagConstraints( 0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 0, 0, 0, 0 ), 0, 0 ) );
        mainPanel.add( tablePanel, new GridBagConstraints( 0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );

        // The left panel and the logo label both have weight 1 and share the top row's spare
        // width.
        topPanel.add( leftPanel, new GridBagConstraints( 0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 0, 0, 0, 0 ), 0, 0 ) );
        topPanel.add( iconLabel, new GridBagConstraints( 1, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );

        // Inside the left panel the frequency panel takes the spare height, while the group panel
        // stays at its preferred height.
        leftPanel.add( groupPanel, new GridBagConstraints( 0, 0, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        leftPanel.add( frequencyPanel, new GridBagConstraints( 0, 1, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );

        groupPanel.add( parallelIconLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        groupPanel.add( parallelGroupButton, new GridBagConstraints( 1, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        groupPanel.add( spacerPanel, new GridBagConstraints( 2, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 0, 0, 0, 0 ), 0, 0 ) );

        frequencyPanel.add( frequencyIconLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        frequencyPanel.add( frequencyLabel, new GridBagConstraints( 1, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        // The spinner fills only horizontally, so it keeps its preferred height within the row.
        frequencyPanel.add( frequencySpinner, new GridBagConstraints( 2, 0, 1, 1, 1, 1,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, createInsets( 2, 2, 2, 2 ), 0, 0 ) );

        tablePanel.add( tableScroll, new GridBagConstraints( 0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        tablePanel.add( buttonPanel, new GridBagConstraints( 0, 1, 1, 1, 1, 0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 0, 0, 0, 0 ), 0, 0 ) );

        buttonPanel.add( buttonSpacer, new GridBagConstraints( 0, 0, 1, 1, 1, 1, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, createInsets( 0, 0, 0, 0 ), 0, 0 ) );
        buttonPanel.add( addCabinetButton, new GridBagConstraints( 1, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        buttonPanel.add( editButton, new GridBagConstraints( 2, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        buttonPanel.add( addUpsButton, new GridBagConstraints( 3, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );
        buttonPanel.add( helpButton, new GridBagConstraints( 4, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, createInsets( 2, 2, 2, 2 ), 0, 0 ) );

        // The nested panel tree fills this panel through the center of a BorderLayout.
        setLayout( new BorderLayout() );
        add( mainPanel, BorderLayout.CENTER );
    }

    private void initExtra() {
        // The logo comes from a shared Upsetup field; the two other icons are loaded as resources.
        iconLabel.setIcon( Upsetup.logoIcon );
        try {
            // Images are resolved relative to the sollalor.Upsetup class; a missing class is turned
            // into an unchecked error so the constructor declares no checked exception.
            parallelIconLabel.setIcon( new ImageIcon( Class.forName( "sollalor.Upsetup" ).getResource(
                    "images/paralleli.png" ) ) );
        } catch ( final ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
        try {
            frequencyIconLabel.setIcon( new ImageIcon( Class.forName( "sollalor.Upsetup" ).getResource(
                    "images/updatefreq.png" ) ) );
        } catch ( final ClassNotFoundException e1 ) {
            throw new NoClassDefFoundError( e1.getMessage() );
        }
    }

    private void setupListeners() {
        // Listeners are attached before the spinner value is set below, so a change from the
        // spinner's initial 0 already reaches FrequencyChangeListener.
        addCabinetButton.addActionListener( new AddCabinetListener( this ) );
        frequencySpinner.addChangeListener( new FrequencyChangeListener( this ) );
        parallelGroupButton.addActionListener( new OpenParallelGroupsListener( this ) );
        helpButton.addActionListener( new SetupHelpListener( this ) );
        addUpsButton.addActionListener( new AddUpsListener( this ) );
        editButton.addActionListener( new EditEntryListener( this ) );
        // The minimum of 1 is applied after the value is set, so it does not check the initial
        // value.
        frequencySpinner.setValue( new Integer( IniSettings.networkCheckRate ) );
        ( (SpinnerNumberModel) frequencySpinner.getModel() ).setMinimum( new Integer( 1 ) );
        ( (SpinnerNumberModel) frequencySpinner.getModel() ).setMaximum( new Integer( 127 ) );
        // The row count is read right after the model is set, so the button reflects only the
        // entries present at construction; with 0 or 1 rows it stays disabled.
        table.setModel( new UpsTableModel() );
        parallelGroupButton.setEnabled( table.getRowCount() > 1 );
        // Caps column 0 at 20 pixels, keeping it narrow while the other columns share the width.
        table.getColumnModel().getColumn( 0 ).setMaxWidth( 20 );
    }

    /**
     * looks up a message by its numeric key; text that is no number is returned as is
     */
    private static String translate( final String s ) {
        // Example: "48" parses to 48 and is looked up in Language, while "" or any other
        // non-numeric text throws NumberFormatException and comes back unchanged.
        try {
            return Language.getString( Integer.parseInt( s ) );
        } catch ( final NumberFormatException e ) {
            return s;
        }
    }

    /**
     * scales the given insets to the screen size
     */
    private Insets createInsets( final int top, final int left, final int bottom, final int right ) {
        // (baseSize * value + 500) / 1000 is integer division, so value thousandths of baseSize
        // are rounded to the nearest pixel before scaling; top and bottom are multiplied by
        // scaleFactor, left and right divided by it, and the cast truncates. Example with baseSize
        // 1280 and value 2: (2560 + 500) / 1000 = 3, so top is (int) 3.2 = 3 and left is (int)
        // 2.81 = 2.
        final int t = (int) ( ( baseSize * top + 500 ) / 1000 * scaleFactor );
        final int b = (int) ( ( baseSize * bottom + 500 ) / 1000 * scaleFactor );
        final int l = (int) ( ( baseSize * left + 500 ) / 1000 / scaleFactor );
        final int r = (int) ( ( baseSize * right + 500 ) / 1000 / scaleFactor );
        return new Insets( t, l, b, r );
    }

    /**
     * @return value of the parallelGroupButton
     */
    static JButton getParallelGroupButton( final SetupPanel panel ) {
        // These static accessors give other classes in this package access to the private
        // controls.
        return panel.parallelGroupButton;
    }

    /**
     * @return value of the frequencySpinner
     */
    static JSpinner getFrequencySpinner( final SetupPanel panel ) {
        return panel.frequencySpinner;
    }

    /**
     * @return value of the table
     */
    static JTable getTable( final SetupPanel panel ) {
        return panel.table;
    }

}/* end of SetupPanel */
