/*
 * Builds one sensor box and keeps it current. The constructor nests GridBag panels inside a titled
 * border: a digital I/O column on the left and the temperature and humidity gauges on the right.
 * It sizes the gaps from the screen through scaledInsets and sets the starting indicator states
 * and gauge end labels. After that, updateSensor, called by SensorPagePanel.updateSensorPanel with
 * a sensor index from 0 to 5, enables or disables widgets by sensor type and status. It also fills
 * the gauge readings and retitles the border.
 */
package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sollalor.Language;
import sollalor.ad;

// The SensorPanel displays the sensor details within the SensorPagePanel.
//
public final class SensorPanel extends JPanel {
    private StatusLight outputIndicator;               // output sensor indicator 
    private StatusLight inputIndicator;                // input sensor indicator 
    private BarGauge temperatureSlider;            // for the temperature gauge 
    private BarGauge humiditySlider;               // for the humidity gauge 

    /**
     * Nesting: contentPanel holds sensorPanel (the titled border), which holds ioPanel and
     * valuesPanel side by side; ioPanel stacks the two digital panels and valuesPanel holds icon
     * and gauge pairs in two rows.
     */
    private JPanel contentPanel;
    private JPanel sensorPanel;
    private JPanel ioPanel;
    private JPanel digitalInputPanel;
    private JPanel digitalOutputPanel;
    private JPanel valuesPanel;
    private JLabel thermometerLabel;                // for the thermometer icon 
    private JLabel cloudLabel;                      // for the cloud icon 

    // Scaling variables.  The base size is 4/3 of the screen height,
    // limited to the screen width.
    //
    private int            baseSize;        // base size for scaling panels
    /**
     * Either 1.0 or 16/15; scaledInsets multiplies vertical insets by it and divides horizontal
     * ones by it.
     */
    private double         scaleFactor;     // scale factor between x and y

    // Create the panel containing this sensor's details.
    public SensorPanel()
    { 
        // Find out what the screen size is, and then decide how big
        // we should make the sensor panel.
        //
        Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
        // For example, 1920x1080 gives min(1440, 1920) = 1440, while 1280x1024 gives min(1365,
        // 1280) = 1280, so the width limit applies there.
        baseSize = Math.min( (screenDimensions.height * 4) / 3, screenDimensions.width );

        // If the screen resolution is 1280 x 1024, scale by
        // 16/15 to compensate for the different aspect ratio.
        //
        scaleFactor = 1.0;
        // Only an exact 1280x1024 match changes the factor; any other resolution keeps 1.0.
        if ((screenDimensions.height == 1024) &&
            (screenDimensions.width == 1280))
        {
        	scaleFactor = 16.0 / 15.0;
		}
		
        // Nominal panel size (computed but not applied).
        //
        double sensorPanelWRatio = 0.0478515625;
        double sensorPanelHRatio = 0.018056640625000002;
        // The square roots are 0.21875 and 0.134375, so at 1280x1024 the width is 1280 * 0.21875 /
        // (16/15) = 262 and the height is 1280 * 0.134375 * 16/15 = 183 after truncation.
        int sensorPanelWidth =  (int) ((baseSize * Math.sqrt(sensorPanelWRatio)) / scaleFactor);
        int sensorPanelHeight = (int) ((baseSize * Math.sqrt(sensorPanelHRatio)) * scaleFactor);
        Dimension sensorPanelDimensions = new Dimension( sensorPanelWidth, sensorPanelHeight );

        contentPanel = new JPanel();
        sensorPanel = new JPanel();
        ioPanel = new JPanel();
        digitalInputPanel = new JPanel();
        outputIndicator = new StatusLight();
        digitalOutputPanel = new JPanel();
        inputIndicator = new StatusLight();
        valuesPanel = new JPanel();
        thermometerLabel = new JLabel();
        temperatureSlider = new BarGauge();
        cloudLabel = new JLabel();
        humiditySlider = new BarGauge();

        contentPanel.setLayout( new GridBagLayout() );
        sensorPanel.setBorder( BorderFactory.createTitledBorder( "" ));
        sensorPanel.setLayout( new GridBagLayout() );
        ioPanel.setLayout( new GridBagLayout() );
        digitalInputPanel.setBorder( BorderFactory.createTitledBorder( "Digital Input" ));
        digitalInputPanel.setLayout( new GridBagLayout() );
        digitalOutputPanel.setBorder( BorderFactory.createTitledBorder( "Digital Output" ));
        digitalOutputPanel.setLayout( new GridBagLayout() );
        valuesPanel.setLayout( new GridBagLayout() );
        thermometerLabel.setText( "" );
        cloudLabel.setText( "" );

        contentPanel.add( sensorPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,2,0,2), 0, 0 ));
        // ioPanel has weightx 0, so it stays at its preferred width, and valuesPanel with weightx
        // 1 takes all extra horizontal space.
        sensorPanel.add( ioPanel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        sensorPanel.add( valuesPanel, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        ioPanel.add( digitalInputPanel, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2,0,2,0), 0, 0 ));
        ioPanel.add( digitalOutputPanel, new GridBagConstraints( 0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(2,0,2,0), 0, 0 ));
        digitalInputPanel.add( outputIndicator, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,2,0,2), 0, 0 ));
        digitalOutputPanel.add( inputIndicator, new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,2,0,2), 0, 0 ));
        valuesPanel.add( thermometerLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        valuesPanel.add( temperatureSlider, new GridBagConstraints( 1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        valuesPanel.add( cloudLabel, new GridBagConstraints( 0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));
        valuesPanel.add( humiditySlider, new GridBagConstraints( 1, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, scaledInsets(0,0,0,0), 0, 0 ));

        // Set the scalable portions of this panel
        //
        setLayout(new BorderLayout());
        add(contentPanel, BorderLayout.CENTER);

        // The starting states use the same text and code pairs that updateSensor later sets,
        // "Open" with 3 and "Closed" with 1.
        outputIndicator.setStatus( "Open", 3 );
        outputIndicator.setIcon( new ImageIcon( ad.class.getResource( "images/outputsensor.png" )  ));
        inputIndicator.setStatus( "Closed", 1 );
        inputIndicator.setIcon( new ImageIcon( ad.class.getResource( "images/inputsensor.png" )  ));
        thermometerLabel.setIcon( new ImageIcon( ad.class.getResource( "images/thermometer2.png" )  ));
        cloudLabel.setIcon( new ImageIcon( ad.class.getResource( "images/cloud.png" )  ));
        temperatureSlider.setMode( 10 );
        // The second argument gives the numeric value at each end of the gauge, -20 to 50 for
        // temperature and 0 to 100 for humidity.
        temperatureSlider.setLeftLabel( "-20 \u00b0C", -20 );
        temperatureSlider.setRightLabel( "50 \u00b0C", 50 );
        humiditySlider.setMode( 10 );
        humiditySlider.setLeftLabel( "0", 0 );
        humiditySlider.setRightLabel( "100", 100 );
        temperatureSlider.setRange( 0,0,0,40 );
        humiditySlider.setRange( 10, 0, 0, 80 );
    }

    // Update a sensor's status panel
    //
    public final void updateSensor( int type, int index, boolean status, int io, float tenths ) {
        // Type 0 turns off the digital indicators and the humidity row but keeps the temperature
        // gauge, which is filled after the type branches.
        if ( type == 0 ) {
            outputIndicator.setEnabled( false );
            inputIndicator.setEnabled( false );
            cloudLabel.setEnabled( false );
            humiditySlider.setEnabled( false );
        }
        else if ( type == 1 ) {
            outputIndicator.setEnabled( false );
            inputIndicator.setEnabled( false );
            cloudLabel.setEnabled( true );
            humiditySlider.setEnabled( true );
            // For type 1 the io argument carries the humidity value, shown as text such as "45 %"
            // and passed as the gauge value.
            humiditySlider.setFirstLine( ""+io+" %", io );
        }
        else if ( type == 2 ) {
            outputIndicator.setEnabled( true );
            inputIndicator.setEnabled( true );
            cloudLabel.setEnabled( false );
            humiditySlider.setEnabled( false );
            // Bit 0 is the input: set is closed.
            boolean inputClosed = ((io & 1) != 0);
            // Any bit above bit 0 counts as output closed: io = 2 means input open and output
            // closed, io = 3 means both closed, and io = 4 also sets outputClosed because 4 >> 1 =
            // 2.
            boolean outputClosed = ((io >> 1) != 0);

            if ( inputClosed )
                inputIndicator.setStatus( "Closed", 1 );
            else
                inputIndicator.setStatus( "Open", 3 );

            if ( outputClosed )
                outputIndicator.setStatus( "Closed", 1 );
            else
                outputIndicator.setStatus( "Open", 3 );
        }
        else {
            // Unknown types disable every widget except the two icon labels and return early, so
            // the temperature gauge keeps its last reading under the "Sensor N/A" title.
            outputIndicator.setEnabled( false );
            inputIndicator.setEnabled( false );
            temperatureSlider.setEnabled( false );
            humiditySlider.setEnabled( false );
            sensorPanel.setBorder( BorderFactory.createTitledBorder( "Sensor N/A" ));
            return;
        }

        // The text keeps the decimal while the gauge value is truncated toward zero: 237 tenths
        // gives "23.7 °C" and 23, and -55 tenths gives "-5.5 °C" and -5.
        int itemp = (int)tenths;
        temperatureSlider.setFirstLine( ""+tenths+" \u00b0C", itemp );
        // A true status disables every gauge and indicator, whatever the type branch enabled, and
        // appends language string 398 to the title. The false branch re-enables only the
        // temperature gauge, so the other widgets keep the state the type branch gave them.
        if ( status ) {
            outputIndicator.setEnabled( false );
            inputIndicator.setEnabled( false );
            temperatureSlider.setEnabled( false );
            humiditySlider.setEnabled( false );
            // The title number is one-based: index 0 shows "Sensor 1" and index 3 shows "Sensor
            // 4".
            sensorPanel.setBorder( BorderFactory.createTitledBorder( "Sensor "+(index+1)+" - "+Language.getString( 398 )  ));
        }
        else {
            temperatureSlider.setEnabled( true );
            sensorPanel.setBorder( BorderFactory.createTitledBorder( "Sensor "+(index+1)  ));
        }
    }

    ///////////////////////////////////////////
    //
    // Get the scaled inset value
    //
    private Insets scaledInsets (int top, int left, int bottom, int right) {
        // Values are thousandths of baseSize, rounded to the nearest pixel before scaling: with
        // baseSize 1280 and factor 16/15, a 2 becomes (2560 + 500) / 1000 = 3, then 3 * 16/15 = 3
        // vertically and 3 / (16/15) = 2.8, truncated to 2, horizontally; a 0 stays 0.
        int newTop =    (int) ((((baseSize * top)    + 500) / 1000) * scaleFactor);
        int newBottom = (int) ((((baseSize * bottom) + 500) / 1000) * scaleFactor);
        int newLeft =   (int) ((((baseSize * left)   + 500) / 1000) / scaleFactor);
        int newRight =  (int) ((((baseSize * right)  + 500) / 1000) / scaleFactor);
        return new Insets( newTop, newLeft, newBottom, newRight );
    }

}
