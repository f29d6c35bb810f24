package sollalor;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Main Upsetup class.
 */
public 
class Upsetup 
        {
	private boolean busy = false;

	// Main program window.
	public static MainFrame mainFrame;

	// Licence and host check status code.
	private static int status;

	// Global licence mode flag.
	private static int licenceMode;

	public static ImageIcon logoIcon;

	/**
	 * Class constructor.
	 */
	public Upsetup() 
	        {
		mainFrame = new MainFrame();
		mainFrame.validate();

		// The os.name property is assumed present; a null value would throw here.
		if( System.getProperty( "os.name" ).equals( "Irix" ))
			mainFrame.setSize( new Dimension( 800, 580 ));
        else
			mainFrame.setSize( new Dimension( 730, 575 ));
			
		mainFrame.setTitle( Messages.text( 0 ));
		Toolkit tk = Toolkit.getDefaultToolkit();
		mainFrame.setIconImage( tk.getImage( 
                getClass().getResource( "images/upsetup.png" )));
		Dimension scrDim = tk.getScreenSize();
		Dimension appDim = mainFrame.getSize();

		// The window is clipped to the screen size only to compute a centred position; the frame
		// itself keeps its set size.
		if( appDim.height > scrDim.height) 
		        {
			appDim.height = scrDim.height;
			}
		if( appDim.width > scrDim.width) 
		        {
			appDim.width = scrDim.width;
			}
		mainFrame.setLocation( ( scrDim.width - appDim.width )/2, 
                ( scrDim.height - appDim.height )/2 );
		mainFrame.setVisible( true );		

		// Licence check.
		if( licenceMode > 0 ) 
      		{
			// Licence mode skips the connect step, so the login loop below runs at least once.
			status = 0;
			}
		else 
			{
			status = Settings.connect( 
                    Settings.userName, Settings.password );
			try 
			        {
				// Each platform check has its own try because substring throws when os.name is
				// shorter than the prefix; a short name leaves status unchanged.
				if( System.getProperty( "os.name" ).substring( 
                        0, 3 ).equals( "Win" )) 
                        {
					status = 1;
					}
				}
			catch( Exception xe1 ) 
                {
				}
			try 
			        {
				if( System.getProperty( "os.name" ).substring( 
                        0, 6 ).equals( "Novell" )) 
                        {
					status = 1;
					}
				}
			catch( Exception xe2 ) 
                {
				}
			try 
			        {
				if( System.getProperty( "os.name" ).substring( 
                        0, 5 ).equals( "Linux" )) 
                        {
					status = 1;
					}
				}
			catch( Exception xe3 ) 
                {
				}
			}

		// Status 0 means not connected; the dialog repeats until connect returns non-zero or the
		// user cancels.
		while( status == 0 ) 
			{
			SetupDialog connectDlg = new SetupDialog( 
                    mainFrame, "UPSETUP" );
			Dimension appSize = connectDlg.getPreferredSize();
			Dimension mainSize = mainFrame.getSize();
			Point mainPoint = mainFrame.getLocation();
			connectDlg.setLocation( 
				( mainSize.width - appSize.width )/ 2 + mainPoint.x,
				( mainSize.height - appSize.height )/ 2 + mainPoint.y );
			connectDlg.setModal( true );
			connectDlg.show();

			// A null user name after the modal dialog closes is treated as cancel and exits with
			// code 9.
			if( Settings.userName == null ) 
			        {
				System.exit( 9 );
				}
			status = Settings.connect( 
                    Settings.userName, Settings.password );
			if( status == 0 ) 
				{
				JOptionPane.showMessageDialog( null,
                    Messages.text( 293 ), Messages.text( 0 ),
                    JOptionPane.ERROR_MESSAGE );
				}
            else 
				{
				try 
				        {
					// Settings are saved only after a successful connect, so failed credentials
					// are never stored.
					Settings.saveSettings();
					}
				catch( Exception xe4 ) 
				        {
					xe4.printStackTrace();
					}
				}
			}
		} // Upsetup.

	/**
	 * Main program.
	 */
	public static void main( String[] args ) 
	        {
		licenceMode = 0;
		// Only the first argument is examined; "-licence" there turns on licence mode and later
		// arguments are ignored.
		for( int i = 0; i < args.length; i++ ) 
			{
			switch( i ) 
				{
				case 0:
					if( args[ i ].equals( "-licence" ))
						licenceMode = 1;
					break;

				default:
					break;
				}
			}

		// Global settings.
		new Settings();

		// Open initialization file.
		try 
		        {
			// A positive result from loadInit is fatal (exit 10); an exception is only printed and
			// startup continues.
			if( Settings.loadInit() > 0 ) 
				{
				JOptionPane.showMessageDialog( null,
					"Cannot load initialization file!", 
					"", JOptionPane.ERROR_MESSAGE );
				System.exit( 10 );
				}
            }
		catch( Exception xe1 ) 
		        {
			xe1.printStackTrace();
			}

		// Open language file.
		try 
		        {
			// A positive result from Messages.load is fatal (exit 11); message texts are needed by
			// every dialog below.
			if( Messages.load( "[UPSetup]" ) > 0 ) 
				{
				JOptionPane.showMessageDialog( null,
					"Cannot load language file!",
					"", JOptionPane.ERROR_MESSAGE );
				System.exit( 11 );
				}
            }
		catch( Exception xe2 ) 
		        {
			xe2.printStackTrace();
			}

		// Bootstrap object constructor.
		new Bootstrap();

		// Bootstrap startup.
		try 
		        {
			Bootstrap.init();
			}
		catch( Exception xe3 ) 
		        {
			xe3.printStackTrace();
			}

		// Find the operation system.
		if( System.getProperty( "os.name" ).substring( 0, 3 ).equals( "Win" )) 
			{
			Bootstrap.osKind = 0;
			}
		else 
			{
			Bootstrap.osKind = 3;
			}

		if( Bootstrap.osKind == 0 ) 
			{
			try 
				{
				UIManager.setLookAndFeel( 
                    UIManager.getSystemLookAndFeelClassName());
				// mainFrame is still null here because the frame is built later in the
				// constructor, so only the default look and feel setting takes effect for it.
				SwingUtilities.updateComponentTreeUI( mainFrame );
				}
			catch( Exception xe4 ) 
				{
				}
			}
            
		// Check the host name.
		status = Settings.checkHost( Settings.hostName );
		// Status 255 marks an invalid host name; the user is asked again until a valid name is
		// given or the input is cancelled.
		while( status == 255 ) 
			{
			// Invalid host name.
			String newName = JOptionPane.showInputDialog( 
                Messages.text(  5 ));
			if( newName == null ) 
				{
				// Cancelling the host name prompt exits with code 7.
				System.exit( 7 );
				}
            else 
				{
				Settings.hostName = newName;
				status = Settings.checkHost( newName );
				if( status == 255 ) 
					{
					JOptionPane.showMessageDialog( null,
						Messages.text(  7 ));
					}
                else 
					{
					try 
						{
						Settings.saveSettings();
						
						// Clear the logo bitmaps.
						switch( Settings.checkHost( Settings.hostName )) 
							{
							case 0:
								Upsetup.clearLogoSet1();
								Upsetup.clearLogoSet2();
								Upsetup.clearLogoSet3();
								break;

							case 1:
								Upsetup.clearLogoSet2();
								Upsetup.clearLogoSet0();
								Upsetup.clearLogoSet3();
								break;

							case 3:
								Upsetup.clearLogoSet0();
								Upsetup.clearLogoSet1();
								Upsetup.clearLogoSet3();
								break;

							case 4:
								Upsetup.clearLogoSet0();
								Upsetup.clearLogoSet1();
								Upsetup.clearLogoSet2();
								break;

							default:
								break;
							}
						// Settings are recreated and the initialization file reloaded so later
						// steps use values matching the new host.
						new Settings();
						// Open initialization file.
						try 
							{
							if( Settings.loadInit() > 0) 
								{
								JOptionPane.showMessageDialog( null,
									"Cannot load initialization file!",
									"", JOptionPane.ERROR_MESSAGE );
								System.exit( 10 );
								}
							}
						catch( Exception xe7 ) 
							{
							xe7.printStackTrace();
							}
						}
					catch( Exception xe5 ) 
						{
						xe5.printStackTrace();
						}
					}
				}
			}

		// Construct the application
		new Upsetup();
    } // main.


	/**
	 * Remove logo bitmaps.
	 */
	public static void clearLogoSet0() 
	        {
		// Deletion results are ignored; a missing file is not an error. Paths are relative to the
		// working directory.
		File bmpLoFileRef = new File( "html/logo_00.png" );
		bmpLoFileRef.delete();

		File bmpHiFileRef = new File( "html/log2_00.png" );
		bmpHiFileRef.delete();
		} // clearLogoSet0.


	/**
	 * Remove logo bitmaps.
	 */
	public static void clearLogoSet1() 
	        {
		File bmpLoFileRef = new File( "html/logo_01.png" );
		bmpLoFileRef.delete();

		File bmpHiFileRef = new File( "html/log2_01.png" );
		bmpHiFileRef.delete();
		} // clearLogoSet1.


	/**
	 * Remove logo bitmaps.
	 */
	public static void clearLogoSet2() 
	        {
		File bmpLoFileRef = new File( "html/logo_02.png" );
		bmpLoFileRef.delete();

		File bmpHiFileRef = new File( "html/log2_02.png" );
		bmpHiFileRef.delete();
		} // clearLogoSet2.


	/**
	 * Remove logo bitmaps.
	 */
	public static void clearLogoSet3() 
	        {
		File bmpLoFileRef = new File( "html/logo_03.png" );
		bmpLoFileRef.delete();

		File bmpHiFileRef = new File( "html/log2_03.png" );
		bmpHiFileRef.delete();
		} // clearLogoSet3.
	} // Upsetup.
