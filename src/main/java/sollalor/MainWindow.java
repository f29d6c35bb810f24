package sollalor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.text.Document;
import javax.swing.tree.DefaultTreeModel;

import sollalor.diagram.SummaryPanel;
import sollalor.diagram.ProgressPanel;
import sollalor.diagram.SensorPagePanel;
import sollalor.diagram.LinesPanel;
import sollalor.diagram.MeasurementsPanel;
import sollalor.diagram.BarsPanel;
import sollalor.diagram.TreeSelectionHandler;
import sollalor.ui.HeaderPanel;
import sollalor.ui.RefreshTask;
import sollalor.ui.UpsTreeCellRenderer;
import sollalor.ui.UpsTreeNode;

/**
 * The UPS monitor's main window: the device tree (a local node and the network branch), the
 * menus and buttons, the header, the pages and the status bar. Its help page, help.html in the
 * working directory, also serves the setup program's help buttons.
 */
public class MainWindow extends JFrame {

	/** Root child 0 is the UPS on this machine, root child 1 the network branch. */
	public static JTree deviceTree;
	public static boolean treeBusy = false;
	public static boolean firstRun = true;
	public static long lastContactTime = 0L;

	public static JMenuItem dataLogItem;
	public static JMenuItem eventLogItem;
	public static JMenuItem setupItem;
	public static JButton dataLogButton;
	public static JButton eventLogButton;

	/** The pages, refreshed once a second by RefreshTask. */
	public static LinesPanel linesPanel;
	public static MeasurementsPanel measurementsPanel;
	public static BarsPanel barsPanel;
	public static SummaryPanel summaryPanel;

	/** The status bar: the UPS's name and time to shutdown, the link's state, the progress bar. */
	public static ProgressPanel statusPanel;
	public JProgressBar progressBar;

	/** The chart page, sampled by refresh. */
	MonitorView monitorView;

	public MainWindow() {
		super( "Upsview" );
		// Closing this window ends the whole process, the RefreshTask thread included.
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );

		JMenuBar menuBar = new JMenuBar();
		JMenu fileMenu = new JMenu( "File" );
		fileMenu.add( menuItem( "Connect...", new ConnectMenuListener( this ) ) );
		fileMenu.add( menuItem( Language.getString( 473 ), new BrowseMenuListener( this ) ) );
		fileMenu.add( setupItem = menuItem( Language.getString( 382 ), new PasswordMenuListener( this ) ) );
		menuBar.add( fileMenu );
		JMenu viewMenu = new JMenu( "View" );
		viewMenu.add( dataLogItem = menuItem( "Data log", new DataLogMenuListener( this ) ) );
		viewMenu.add( eventLogItem = menuItem( "Event log", new EventLogMenuListener( this ) ) );
		viewMenu.add( menuItem( "Properties", new PropertiesMenuListener( this ) ) );
		menuBar.add( viewMenu );
		JMenu commandMenu = new JMenu( Language.getString( 392 ) );
		commandMenu.add( menuItem( Language.getString( 322 ), new Command1MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 324 ), new Command4MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 326 ), new Command6MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 380 ), new Command11MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 396 ), new Command12MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 844 ), new Command14MenuListener( this ) ) );
		commandMenu.add( menuItem( Language.getString( 845 ), new Command15MenuListener( this ) ) );
		menuBar.add( commandMenu );
		JMenu helpMenu = new JMenu( "Help" );
		helpMenu.add( menuItem( "Help", new HelpMenuListener( this ) ) );
		helpMenu.add( menuItem( "About", new AboutMenuListener( this ) ) );
		menuBar.add( helpMenu );
		setJMenuBar( menuBar );

		JToolBar toolBar = new JToolBar();
		toolBar.setFloatable( false );
		toolBar.add( button( "Connect", new ConnectMenuListener( this ) ) );
		toolBar.add( button( Language.getString( 473 ), new BrowseMenuListener( this ) ) );
		toolBar.add( dataLogButton = button( "Data log", new DataLogMenuListener( this ) ) );
		toolBar.add( eventLogButton = button( "Event log", new EventLogMenuListener( this ) ) );
		toolBar.add( button( "Properties", new PropertiesMenuListener( this ) ) );
		toolBar.add( button( Language.getString( 382 ), new PasswordMenuListener( this ) ) );
		toolBar.add( button( "About", new AboutMenuListener( this ) ) );
		toolBar.add( button( "Help", new HelpMenuListener( this ) ) );
		// The log and setup controls are enabled when the local UPS is selected in the tree.
		dataLogItem.setEnabled( false );
		eventLogItem.setEnabled( false );
		setupItem.setEnabled( false );
		dataLogButton.setEnabled( false );
		eventLogButton.setEnabled( false );

		// The root is hidden below, so its two children show as the top level. Code that reads
		// child 0 and child 1 depends on this order.
		UpsTreeNode root = new UpsTreeNode( "", "Upsview", 0, 2, -1, false );
		root.add( new UpsTreeNode( "127.0.0.1", "127.0.0.1", 1, 0, -1, false ) );
		root.add( new UpsTreeNode( "", Language.getString( 47 ), 0, 1, -1, false ) );
		deviceTree = new JTree( new DefaultTreeModel( root ) );
		deviceTree.setRootVisible( false );
		deviceTree.setShowsRootHandles( true );
		deviceTree.setCellRenderer( new UpsTreeCellRenderer() );
		deviceTree.addTreeSelectionListener( new TreeSelectionHandler( deviceTree ) );

		// The sensor page is built first: MeasurementsPanel's refresh writes into its panels.
		SensorPagePanel sensorPanel = new SensorPagePanel();
		summaryPanel = new SummaryPanel();
		measurementsPanel = new MeasurementsPanel();
		barsPanel = new BarsPanel();
		barsPanel.setListener( this );
		linesPanel = new LinesPanel();
		JTabbedPane pages = new JTabbedPane();
		pages.addTab( "Summary", summaryPanel );
		pages.addTab( "Measurements", measurementsPanel );
		pages.addTab( "Bars", barsPanel );
		pages.addTab( "Lines", linesPanel );
		pages.addTab( "Sensors", sensorPanel );
		// Kept in a field because refresh samples this view after each poll.
		pages.addTab( "Monitor", monitorView = new MonitorView() );

		statusPanel = new ProgressPanel();
		progressBar = statusPanel.getProgressBar();
		// Hidden at start; the status bar shows no progress until something makes it visible.
		progressBar.setVisible( false );

		JPanel topPanel = new JPanel( new BorderLayout() );
		topPanel.add( toolBar, BorderLayout.NORTH );
		topPanel.add( new HeaderPanel( this ), BorderLayout.CENTER );
		getContentPane().add( topPanel, BorderLayout.NORTH );
		getContentPane().add( new JSplitPane( JSplitPane.HORIZONTAL_SPLIT, new JScrollPane( deviceTree ), pages ), BorderLayout.CENTER );
		getContentPane().add( statusPanel, BorderLayout.SOUTH );
		pack();
		// The pages are sized from the screen; the window is kept within it.
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		// Each side is capped at the screen's size. For example, a packed 1400x900 window on a
		// 1280x1024 screen becomes 1280x900.
		setSize( Math.min( getWidth(), screen.width ), Math.min( getHeight(), screen.height ) );

		// Started last, once every static page field it refreshes has been set.
		new Thread( new RefreshTask() ).start();
	}

	private static JMenuItem menuItem( String text, java.awt.event.ActionListener listener ) {
		JMenuItem item = new JMenuItem( text );
		item.addActionListener( listener );
		return item;
	}

	private static JButton button( String text, java.awt.event.ActionListener listener ) {
		JButton button = new JButton( text );
		button.addActionListener( listener );
		return button;
	}

	/**
	 * Points the monitor at a UPS: a non-empty host starts UDP polling of its unit, shown as
	 * "Remote UPS" until its identification arrives; an empty host stops polling.
	 */
	public static void openRemote( String host, int unit ) {
		UpsApplet.hostName = host;
		UpsApplet.unitId = unit;
		// An empty host turns polling off. A null host throws here.
		if ( host.length() != 0 ) {
			UpsApplet.protocolMode = 0xFFFE;
			UpsApplet.seedRemoteStatus();
		} else {
			UpsApplet.protocolMode = 0xFFFF;
		}
	}

	/** Clears the values the pages show, and marks the link as not connected. */
	public static void clearPanelData() {
		// connected is set after reset, so it ends at 0 whatever reset leaves in it.
		UpsStatus.reset();
		UpsStatus.connected = 0;
	}

	/** Shows the monitored UPS's name in the title bar. */
	static void setStatus( String name, int deviceType ) {
		// UpsApplet.mainFrame must be set by now. The title is replaced on each call, not appended
		// to.
		UpsApplet.mainFrame.setTitle( "Upsview - " + name );
	}

	/** Called by UpsNetworkMonitor after each poll: the status bar shows the link's state. */
	public final void refresh() {
		statusPanel.setStatusText( UpsStatus.readString( UpsStatus.scratchChars ) );
		monitorView.refresh();
	}

	/** Called by the bar-gauge page on every refresh: online (text 8) or offline (text 9). */
	public final void updateConnectionState( boolean connected ) {
		statusPanel.setFooterText( Language.getString( connected ? 8 : 9 ) );
	}

	/** After a new connection is set up: shows its placeholder name at once. */
	final void startMonitoring() {
		setStatus( UpsStatus.name, UpsStatus.status );
	}

	/** The local password: the stored one is asked for first (PasswordPromptDialog), then a new one is set. */
	final void changePassword() {
		// The prompt is modal, so setVisible blocks until it closes, and only then is authState
		// read.
		PasswordPromptDialog check = new PasswordPromptDialog( this );
		check.setModal( true );
		check.setLocationRelativeTo( this );
		check.setVisible( true );
		// Only state 0 goes on. Cancel in the prompt's mode 0 sets it to 1 and stops here.
		if ( UpsApplet.authState == 0 ) {
			PasswordDialog dialog = new PasswordDialog( this );
			dialog.setLocationRelativeTo( this );
			// This dialog is not modal, so changePassword returns while it is still open.
			dialog.setVisible( true );
		}
	}

	/** Connect: host and unit of the UPS to monitor. */
	final void showConnectDialog() {
		ConnectDialog dialog = new ConnectDialog( this, "Connect" );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	/** Browse: rebuilds the tree's network branch from the UPS that answer. */
	final void browse() {
		new ConnectDialog( this, Language.getString( 473 ) ).open();
	}

	/** The data log of the UPS on this machine. */
	final void showDataLog() {
		UpsDataDialog dialog = new UpsDataDialog( this, "Data log" );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	/** The event log of the UPS on this machine. */
	final void showEventLog() {
		UpsEventDialog dialog = new UpsEventDialog( this, "Event log" );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	final void showAbout() {
		AboutDialog dialog = new AboutDialog( this );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	/** A command to the monitored UPS: CommandDialog asks for it to be confirmed. */
	final void runAction( short code ) {
		// The code is kept in one static field, so a second call before the dialog acts replaces
		// the first.
		UpsApplet.commandCode = code;
		CommandDialog dialog = new CommandDialog( this );
		dialog.setLocationRelativeTo( this );
		dialog.setVisible( true );
	}

	/** Shows help.html from the working directory in a window of its own. */
	public static void openHelp() {
		try {
			// help.html is resolved against the working directory. When it is missing, the
			// IOException is only printed and no window opens.
			JEditorPane page = new JEditorPane( new File( System.getProperty( "user.dir" ), "help.html" ).toURI().toURL() );
			page.setEditable( false );
			JFrame frame = new JFrame();
			// the page loads in the background: its title is there once "page" is fired
			page.addPropertyChangeListener( "page", e -> frame.setTitle( (String) page.getDocument().getProperty( Document.TitleProperty ) ) );
			frame.getContentPane().add( new JScrollPane( page ) );
			frame.setSize( 600, 450 );
			// A null parent centres the help window on the screen.
			frame.setLocationRelativeTo( null );
			frame.setVisible( true );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
