package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import sollalor.ad;

//
// The SensorPagePanel combines three SensorPanels with a navigation bar.
//
public final class SensorPagePanel extends JPanel {
    /**
     * Package-visible so the navigation listeners can flip the page; it is static, so all
     * instances share one page state.
     */
    static boolean secondPageShown = false;   // true while the second page is shown

    private static SensorPanel firstPanel;               // first sensor display
    /**
     * The sensor panels are static, so building a second SensorPagePanel redirects every static
     * update to the newest instance's panels.
     */
    private static SensorPanel secondPanel;              // second sensor display
    private static SensorPanel thirdPanel;               // third sensor display
    
    private JButton prevButton;           // button to view previous page
    private JButton nextButton;           // button to view next page
    
    private JPanel pagesPanel;            // all three sensor panels
    private JPanel navPanel;              // navigation buttons
    private JPanel spacerPanel;

    // Scaling variables.  The base size is 4/3 of the screen height,
    // limited to the screen width.
    //
    private int           baseSize;        // base size for scaling panels
    private double         scaleFactor;     // scale factor between x and y

    // Create an initially blank SensorPagePanel.
    public SensorPagePanel()
    { 
        // Find out what the screen size is, and then decide how big
        // we should make the sensor panels.
        //
        Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
        baseSize = Math.min( (screenDimensions.height * 4) / 3, screenDimensions.width );

        // If the screen resolution is 1280 x 1024, scale by
        // 16/15 to compensate for the different aspect ratio.
        //
        scaleFactor = 1.0;
        if ((screenDimensions.height == 1024) &&
            (screenDimensions.width == 1280))
        {
        	scaleFactor = 16.0 / 15.0;
		}
		
        // Nominal panel size (computed but not applied).
        //
		double pagePanelWRatio = 0.3120269775390625;
		double pagePanelHRatio = 0.1208648681640625;
        // Example: baseSize 1280 gives about 1280 * 0.5586 = 715 wide; this Dimension is never
        // applied.
        int pagePanelWidth =  (int) ((baseSize * Math.sqrt(pagePanelWRatio)) / scaleFactor);
        int pagePanelHeight = (int) ((baseSize * Math.sqrt(pagePanelHRatio)) * scaleFactor);
        Dimension pagePanelDimensions = new Dimension( pagePanelWidth, pagePanelHeight );

        pagesPanel = new JPanel();
        firstPanel = new SensorPanel();
        secondPanel = new SensorPanel();
        thirdPanel = new SensorPanel();
        navPanel = new JPanel();
        prevButton = new JButton();
        spacerPanel = new JPanel();
        nextButton = new JButton();

        pagesPanel.setLayout( new GridBagLayout() );
        navPanel.setLayout( new GridBagLayout() );
        prevButton.setText( "" );
        // A zero preferred size lets the spacer take only the leftover width through its weight,
        // pushing the buttons to the edges.
        spacerPanel.setPreferredSize( new Dimension( 0, 0 ));
        nextButton.setText( "" );
        pagesPanel.add( firstPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        pagesPanel.add( secondPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        pagesPanel.add( thirdPanel, new GridBagConstraints( 0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        // A zero vertical weight keeps the navigation bar at its preferred height while the sensor
        // rows share the extra space.
        pagesPanel.add( navPanel, new GridBagConstraints( 0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        navPanel.add( prevButton, new GridBagConstraints( 0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2,2,2,2), 0, 0 ));
        navPanel.add( spacerPanel, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        navPanel.add( nextButton, new GridBagConstraints( 2, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2,2,2,2), 0, 0 ));

        // Set the scalable portions of this panel
        //
        setLayout(new BorderLayout());
        add(pagesPanel, BorderLayout.CENTER);

        prevButton.addActionListener( new PrevButtonListener( this ));
        nextButton.addActionListener( new NextButtonListener( this )); 
        prevButton.setIcon( new ImageIcon( ad.class.getResource( "images/left.png" )  ));
        nextButton.setIcon( new ImageIcon( ad.class.getResource( "images/right.png" )  ));
        // The start state must agree with secondPageShown being false; the listeners keep the two buttons
        // opposite afterwards.
        prevButton.setEnabled( false );     // we start out on the first page
    }

    // Update the status of a sensor.  Indexes 0-2 are shown on the
    // first page, indexes 3-5 on the second page.
    //
    public static void updateSensorPanel( int index, int sensorType, boolean status, int io, int temperatureInTenths) {
        // Example: 235 becomes 23.5 and -45 becomes -4.5.
        float tenths = temperatureInTenths / 10.0F;
        // Updates for the page not on view are dropped, so a page shows stale data until its
        // sensors report again after switching.
        if (((!secondPageShown) && (index < 3)) || ((secondPageShown) && (index >= 3))) {
            // Indexes above 5 or below 0 fall through the switch and are ignored.
            switch (index) {
                case 0:
                case 3:
                    firstPanel.updateSensor( sensorType, index, status, io, tenths );
                    return;
                case 1:
                case 4:
                    secondPanel.updateSensor( sensorType, index, status, io, tenths );
                    return;
                case 2:
                case 5:
                    thirdPanel.updateSensor( sensorType, index, status, io, tenths );
                    return;
            }
        }
    }

    // Get the previous button, for the benefit of the listeners
    //
    static JButton getPrevButton( SensorPagePanel target ) {
        return target.prevButton;
    }

    // Get the next button, for the benefit of the listeners
    //
    static JButton getNextButton( SensorPagePanel target ) {
        return target.nextButton;
    }
    

    ///////////////////////////////////////////
    //
    // Get the scaled inset value
    //
    private Insets scaledInsets (int top, int left, int bottom, int right) {
        int newTop =    (int) ((((baseSize * top)    + 500) / 1000) * scaleFactor);
        int newBottom = (int) ((((baseSize * bottom) + 500) / 1000) * scaleFactor);
        int newLeft =   (int) ((((baseSize * left)   + 500) / 1000) / scaleFactor);
        int newRight =  (int) ((((baseSize * right)  + 500) / 1000) / scaleFactor);
        return new Insets( newTop, newLeft, newBottom, newRight );
    }
}
