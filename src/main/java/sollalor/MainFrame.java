/*
 * Builds the program's top-level window: a 400 by 300 frame titled UPSetup whose content pane
 * holds one MainPanel under a border layout. The constructor turns on window events so
 * processWindowEvent receives them, and closing the window ends the whole process.
 */
package sollalor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import sollalor.ui2.MainPanel;

/**
 * Main program window.
 */
public final class MainFrame 
        extends JFrame
     {
    private BorderLayout layout = new BorderLayout();

    // Main panel.
    public MainPanel panel = new MainPanel();

    /**
     * Class constructor.
     */
    public MainFrame() 
        {
        // Enabled so window events reach processWindowEvent even when no window listener is
        // registered.
        enableEvents( AWTEvent.WINDOW_EVENT_MASK );
        try {
            initComponents();
            }
        catch( Exception e) 
            {
            e.printStackTrace();
            }
        }

    /**
     * Initialize the object.
     */
    private void initComponents() throws Exception 
        {
        getContentPane().setLayout( layout );
        this.setSize( new Dimension( 400, 300 ));
        this.setTitle( "UPSetup" );
        this.getContentPane().add(panel );
        } // initComponents.

    /**
     * Exit the program when the window is closing.
     */
    protected final void processWindowEvent( WindowEvent event ) 
        {
        // Default handling runs first; then WINDOW_CLOSING exits the JVM with status 0.
        super.processWindowEvent(event);
        if( event.getID() == WindowEvent.WINDOW_CLOSING) 
            {
            System.exit(0);
            }
        } // processWindowEvent.

    } // MainFrame.
