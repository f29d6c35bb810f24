package sollalor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class DataLogDialog extends JDialog 
	{
	String[] headers = 
		{
		"Date",
		"Time",
		"Device",
		"1", "2", "3", "4", "5", "6", "7", "8", "9"
		};

	/**
	 * Fixed buffer of 100000 rows by 12 columns; loadData stops at that many lines.
	 */
	String[][] rows = new String[ 100000 ][ 12 ];
	
	int rowCount;
	
	int deviceIndex;
	
	/**
	 * Slot number of each combo entry, since unnamed slots are left out of the combo.
	 */
	int[] deviceSlots = new int[ 16 ];
	
	private int loading;

	private JLabel statusLabel = new JLabel();

	JComboBox deviceCombo = new JComboBox();
	
	private JPanel mainPanel = new JPanel();
	private JPanel tablePanel = new JPanel();
	private JButton closeButton = new JButton();
	private JButton clearButton = new JButton();
	private Border raisedBorder;
	
	private JPanel buttonPanel = new JPanel();
	private AbsoluteLayout mainLayout = new AbsoluteLayout();
	private GridLayout buttonLayout = new GridLayout();
	JTable table;
	
	private GridLayout tableLayout = new GridLayout();
	
	/**
	 * Class constructor.
	 * @param parent [java.awt.Frame] Frame reference
	 * @param title [java.lang.String] Dialog title
	 * @param modal [boolean] Ignored, the dialog is always non-modal
	 */
	private DataLogDialog( Frame parent, String title, boolean modal ) 
		{
		// The modal argument is ignored; the dialog is always non-modal.
		super( parent, title, false );

		// Create main dialog panel.
		try 
			{
			initComponents();
			}
		catch( Exception xe ) 
			{
			xe.printStackTrace();
			}

		// Use dialog preferred size.
		pack();
		} // DataLogDialog.


	/**
	 * Create non-modal popup dialog.
	 * @param parent [java.awt.Frame] Frame reference
	 * @param title [java.lang.String] Popup window title
	 */
	public DataLogDialog( Frame parent, String title ) 
		{
		this( parent, title, false );
		} // DataLogDialog.


	/**
	 * Create dialog layout.
	 * @throws IOException [ERROR]
	 */
	private void initComponents() throws IOException 
		{
		// Create table headings.
		headers[ 0 ] = Language.getString( 407 );
		headers[ 1 ] = Language.getString( 408 );
		// Column headers 3 to 11 take message texts 418 to 426; header 2 keeps "Device".
		for( int ii = 3; ii < 12; ii++ ) 
			{
			headers[ ii ] = Language.getString( ii + 415 );
			}

		// Create table data.
		DataLogTableModel dataModel = new DataLogTableModel( this );
		table = new JTable( dataModel );

		table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF );
		table.setRowSelectionAllowed( false );
		table.setColumnSelectionAllowed( false );
		TableColumn mainColumn;
		// Columns are looked up by header text, so the headings must be set before this and must
		// be distinct, or getColumn fails.
		mainColumn = table.getColumn( Language.getString( 407 ));
		mainColumn.setPreferredWidth( 80 );
		mainColumn = table.getColumn( Language.getString( 408 ));
		mainColumn.setPreferredWidth( 60 );
		mainColumn = table.getColumn( "Device" );
		mainColumn.setPreferredWidth( 100 );
		TableColumn[] valueColumns = new TableColumn[ 9 ];
		for( int ii = 0; ii < valueColumns.length; ii++ ) 
			{
			valueColumns[ ii ] = table.getColumn( headers[ 3 + ii ]);
			valueColumns[ ii ].setPreferredWidth( 50 );
			}

		statusLabel.setText( Language.getString( 413 ));

		// Exactly 16 device entries are expected; only those with a non-empty label go into the
		// combo.
		for( int ii = 0; ii < 16; ii++ ) 
			{
			if( IniSettings.upsEntries[ ii ].name.length() > 0 ) 
				{
				deviceSlots[ deviceCombo.getItemCount() ] = ii;
				deviceCombo.addItem( IniSettings.upsEntries[ ii ].name );
				}
			}
		deviceIndex = deviceSlots[ 0 ];
		if( deviceCombo.getItemCount() > 0 ) 
			deviceCombo.setSelectedIndex( 0 );
		deviceCombo.addItemListener( new DeviceSelectListener( this ));

		// Table area.
		raisedBorder = BorderFactory.createRaisedBevelBorder();
		buttonPanel.setLayout( buttonLayout );
		tablePanel.setBorder( raisedBorder );
		tablePanel.setLayout( tableLayout );

		closeButton.setText( Language.getString( 102 ));
		closeButton.addActionListener( new DataLogCloseListener( this ));

		clearButton.setText( Language.getString( 404 ));
		buttonLayout.setHgap( 4 );
		clearButton.addActionListener( new DataLogClearListener( this ));

		addWindowListener( new DataLogWindowCloseListener( this ));

		// Layout dialog components.
		this.mainPanel.setLayout( mainLayout );
		JScrollPane scrollArea = new JScrollPane( table );
		scrollArea.setBorder( new BevelBorder( BevelBorder.LOWERED ));
		scrollArea.setPreferredSize( new Dimension( 620, 400 ));
		tablePanel.add( scrollArea );
		int buttonRowHeight;
		// Platform types above 2 get a taller button row, 40 instead of 30.
		if( ConfigFile.platformType > 2 ) 
			{
			buttonRowHeight = 40;
			}
		else 
			{
			buttonRowHeight = 30;
			}

		mainPanel.add( tablePanel, new AbsoluteConstraints( 0, 0, 720, 370 ));
		mainPanel.add( buttonPanel, new AbsoluteConstraints( 210, 410, 300, buttonRowHeight ));
		mainPanel.add( statusLabel, new AbsoluteConstraints( 150, 375, -1, -1 ));
		mainPanel.add( deviceCombo, new AbsoluteConstraints( 250, 374, 250, 20 ));
		buttonPanel.add( closeButton, null );
		buttonPanel.add( clearButton, null );
		this.getContentPane().add( mainPanel );

		// Fill table with data.
		loading = 0;
		loadData();
		} // initComponents.


	/**
	 * Load data to table.
	 * @return [int]
	 *        0 .. success
	 *        1 .. table busy
	 *        2 .. too many lines.
	 * @throws IOException [ERROR]
	 */
	final int loadData() throws IOException 
		{
		// The loading flag guards against re-entry; a second call while loading returns 1 and
		// leaves the table unchanged.
		if( loading > 0 ) 
			{
			System.out.println( "\nLoad_data must to be reentered!" );
			return 1;
			}
		this.setCursor( new Cursor( Cursor.WAIT_CURSOR ));

		// Set loading flag.
		loading = 1;

		// Clear old data.
		for( int ii = 0; ii < 100000; ii++ ) 
			{
			for( int jj = 0; jj < 12; jj++ ) 
				{
				rows[ ii ][ jj ] = "";
				}
			}

		// Path and file names.
		String path = System.getProperty( "user.dir" );

		String fileName = "data_";
		// The device index is padded to two digits: index 3 reads data_03.log, index 12 reads
		// data_12.log.
		if( deviceIndex < 10 ) 
			{
			fileName = fileName + "0";
			}

		fileName = fileName + deviceIndex + "";
		fileName = fileName + ".log";

		rowCount = 0;

		// Target file reference.
		File dataFile = new File( path, fileName );

		// Open data file.
		if( dataFile.exists()) 
			{
			// Open data file and prepare buffer.
			FileReader fileReader = new FileReader( dataFile );
			BufferedReader reader = new BufferedReader( fileReader );

			// Read strings from the file.
			String line;
			int lines = 0;
			while(( line = reader.readLine()) != null ) 
				{
				// Hitting 100000 lines closes the file and returns 2, showing the lines read so far.
				if( lines == 100000 ) 
					{
					reader.close();
					rowCount = lines;
					this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
					JOptionPane.showConfirmDialog( this,
							"Too many lines!",
							Language.getString(  4 ),
							JOptionPane.YES_NO_OPTION );
					loading = 0;
					return 2;
					}

				try 
					{
					// Extract substrings to table.
					rows[ lines ][ 0 ] = line.substring( 0, 10 );
					rows[ lines ][ 1 ] = line.substring( 11, 19 );
					rows[ lines ][ 2 ] = line.substring( 20, 36 );
					for( int jj = 3; jj < 12; jj++ ) 
						{
						rows[ lines ][ jj ] = line.substring( 37 + 5*( jj-3 ),
										37 + 5*( jj-3 ) + 5 );
						}
					}
				catch( IndexOutOfBoundsException xe ) 
					{
					// A short line keeps the fields read before the failure; the last value may be
					// one character shorter, and a shorter line leaves it empty.
					rows[ lines ][ 11 ] = line.substring( Math.min( 77, line.length()),
							Math.min( 81, line.length()));
					}
				lines++;
				}

			// Close data file.
			reader.close();

			rowCount = lines;
			}
		this.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
		loading = 0;
		return 0;
		} // loadData.
	} // DataLogDialog.
