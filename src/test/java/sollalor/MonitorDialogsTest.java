package sollalor;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.diagram.LcdDisplay;
import sollalor.ui.UpsTreeNode;
import standin.UpsServer;

/**
 * The monitor's dialogs against the UPS stand-in on 127.0.0.1: connect, browse, commands, data log.
 * The window and the poller are built as UpsApplet.init builds them after its key check.
 */
class MonitorDialogsTest {
	/**
	 * This is resolved once, when the class loads, from the starting user.dir. setUp then moves
	 * user.dir, so this path must be read before that.
	 */
	private static final Path DATA = Path.of(System.getProperty("user.dir"), "data");

	@TempDir
	Path dir;

	private final List<UpsServer> servers = new ArrayList<>();
	private Timer answering;

	@BeforeEach
	void setUp() throws Exception {
		System.setProperty("user.dir", dir.toString());
		Files.copy(DATA.resolve("lcd.ttf"), dir.resolve("lcd.ttf"));
		new IniSettings();
		// No language file here: every text is "Text n".
		Language.loadLanguage("[UPSView]");
		UpsNetworkMonitor.broadcastAddress = "127.0.0.1";
		// protocolMode is static and connect changes it to 0xFFFE, so it is reset both before and
		// after each test.
		UpsApplet.protocolMode = 0xFFFF;
		// The main window and the poller are built once per JVM and shared by every test; later
		// tests find mainFrame already set.
		if (UpsApplet.mainFrame == null) {
			if (LcdDisplay.lcdFont == null) {
				// LcdDisplay reads lcd.ttf from the process's directory, not from user.dir.
				LcdDisplay.lcdFont = Font.createFont(Font.TRUETYPE_FONT, DATA.resolve("lcd.ttf").toFile()).deriveFont(Font.PLAIN, 30);
			}
			UpsNetworkMonitor poller = new UpsNetworkMonitor();
			// As a daemon, the poller thread cannot keep the test JVM running after the tests end.
			poller.setDaemon(true);
			poller.start();
			UpsApplet.mainFrame = new MainWindow();
		}
	}

	@AfterEach
	void tearDown() {
		UpsApplet.protocolMode = 0xFFFF;
		// Closing each server frees its port, and stopping the timer keeps it from answering
		// dialogs of the next test.
		servers.forEach(UpsServer::close);
		if (answering != null) {
			answering.stop();
		}
	}

	@Test
	void connectStartsPollingTheUps() throws Exception {
		IniSettings.networkPort = freePort();
		standIn("port=" + IniSettings.networkPort, "unit=3", "name=Basement");
		connect("127.0.0.1", 3);
		assertEquals("127.0.0.1", UpsApplet.hostName);
		assertEquals(3, UpsApplet.unitId);
		assertEquals(0xFFFE, UpsApplet.protocolMode);
		assertEquals(0, UpsStatus.passwordChecksum);
		waitFor(() -> UpsStatus.connected == 1 && UpsStatus.readString(UpsStatus.nameChars).equals("Basement"));
	}

	@Test
	void connectAsksForTheUdpPasswordUntilTheUpsTakesIt() throws Exception {
		IniSettings.networkPort = freePort();
		standIn("port=" + IniSettings.networkPort, "unit=2", "name=Attic", "password=secret");
		// A wrong password first: the UPS refuses it (text 69), the dialog asks again.
		answering = answer("wrong", "secret");
		connect("127.0.0.1", 2);
		// The stored checksum must be that of the accepted password, not of the refused first try.
		assertEquals(IniSettings.computeChecksum("secret"), UpsStatus.passwordChecksum);
		assertEquals(2, UpsApplet.unitId);
		waitFor(() -> UpsStatus.connected == 1 && UpsStatus.readString(UpsStatus.nameChars).equals("Attic"));
	}

	@Test
	void browseListsBothUpsAndSelectingOneConnectsToIt() throws Exception {
		int first = freePort();
		standIn("port=" + first, "unit=1", "name=North");
		int second = freePort();
		standIn("port=" + second, "unit=2", "name=South");
		IniSettings.networkPort = first;
		// Swing's tree is changed on the event thread only, not on the browse's own thread.
		Set<Boolean> onEventThread = ConcurrentHashMap.newKeySet();
		TreeModelListener watch = new TreeModelListener() {
			public void treeNodesChanged(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
			public void treeNodesInserted(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
			public void treeNodesRemoved(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
			public void treeStructureChanged(TreeModelEvent e) { onEventThread.add(SwingUtilities.isEventDispatchThread()); }
		};
		MainWindow.deviceTree.getModel().addTreeModelListener(watch);
		ConnectDialog dialog = new ConnectDialog(UpsApplet.mainFrame, "");
		dialog.startBrowse();
		// A broadcast reaches every UPS of a network. Here the two stand-ins listen on two ports of
		// 127.0.0.1, and the port setting moves to the second one halfway through the ten rounds.
		Thread.sleep(4500);
		IniSettings.networkPort = second;
		// busy drops to 0 once the browse has finished all its rounds.
		waitFor(() -> dialog.busy == 0);
		MainWindow.deviceTree.getModel().removeTreeModelListener(watch);
		// Set.of(true) fails if any tree change came from another thread, and also if no change
		// arrived at all.
		assertEquals(Set.of(true), onEventThread);

		TreeNode branch = ((TreeNode) MainWindow.deviceTree.getModel().getRoot()).getChildAt(1);
		assertEquals(1, branch.getChildCount());
		UpsTreeNode group = (UpsTreeNode) branch.getChildAt(0);
		assertEquals("127.0.0.1", group.label);
		List<String> found = new ArrayList<>();
		UpsTreeNode south = null;
		for (int i = 0; i < group.getChildCount(); i++) {
			UpsTreeNode node = (UpsTreeNode) group.getChildAt(i);
			found.add(node.label + "/" + node.type);
			if (node.label.equals("South")) {
				south = node;
			}
		}
		// Replies may arrive in either order, so the list is sorted before it is compared.
		found.sort(null);
		assertEquals(List.of("North/1", "South/2"), found);

		TreePath path = new TreePath(south.getPath());
		// The selection is made on the event thread, and it must connect at once, since hostName
		// is checked right after it returns.
		SwingUtilities.invokeAndWait(() -> MainWindow.deviceTree.setSelectionPath(path));
		assertEquals("127.0.0.1", UpsApplet.hostName);
		assertEquals(2, UpsApplet.unitId);
		waitFor(() -> UpsStatus.connected == 1 && UpsStatus.readString(UpsStatus.nameChars).equals("South"));

		// Browsing again rebuilds the branch under the selected UPS: it stays monitored.
		ConnectDialog again = new ConnectDialog(UpsApplet.mainFrame, "");
		again.startBrowse();
		waitFor(() -> again.busy == 0);
		assertEquals("127.0.0.1", UpsApplet.hostName);
		assertEquals(2, UpsApplet.unitId);
		assertEquals(0xFFFE, UpsApplet.protocolMode);
		for (Window window : Window.getWindows()) {
			assertFalse(window instanceof ConnectDialog && window.isShowing(), "a browse dialog opened");
		}
	}

	@Test
	void commandsReachTheUpsAndShowInItsReplies() throws Exception {
		IniSettings.networkPort = freePort();
		UpsServer ups = standIn("port=" + IniSettings.networkPort, "unit=1");
		connect("127.0.0.1", 1);
		waitFor(() -> UpsStatus.connected == 1);

		// Command 1: shut down in 120 s (request 14); the next ident reply counts it down.
		SwingUtilities.invokeAndWait(() -> UpsApplet.mainFrame.runAction((short) 1));
		CommandDialog shutdown = showing(CommandDialog.class);
		shutdown.valueSpinner.setValue(120);
		SwingUtilities.invokeAndWait(() -> button(shutdown, Language.getString(1)).doClick());
		waitFor(() -> ups.shutdown == 120);
		// The countdown must be at most 120 and above 100, which allows for the seconds passed
		// since the command was sent.
		waitFor(() -> UpsStatus.identReply.timeToShutdown > 100 && UpsStatus.identReply.timeToShutdown <= 120);

		// Command 4 (request 15).
		SwingUtilities.invokeAndWait(() -> UpsApplet.mainFrame.runAction((short) 4));
		CommandDialog command = showing(CommandDialog.class);
		SwingUtilities.invokeAndWait(() -> button(command, Language.getString(1)).doClick());
		waitFor(() -> ups.command == 4);
	}

	@Test
	void dataLogShowsTheChosenDevicesFileAndClearDeletesIt() throws Exception {
		// Slot 0 has no name, so the combo's first entry is slot 1: data_01.log.
		IniSettings.upsEntries[1].name = "Server room";
		Path log = dir.resolve("data_01.log");
		// Each value is five characters wide and the values start at row column 3. Column 5 is the
		// third value, and column 11 is the ninth, which the 44-character cut leaves as "  23".
		String values = "  230  231   40  500  270   25  100   30  230";
		Files.write(log, List.of(
				"2024-05-01 10:00:00 Server room      " + values,
				"2024-05-01 10:01:00 Server room      " + values.substring(0, 44),
				"2024-05-01 10:02:00 Server room      " + values.substring(0, 20)));
		SwingUtilities.invokeAndWait(() -> UpsApplet.mainFrame.showDataLog());
		UpsDataDialog dialog = showing(UpsDataDialog.class);
		assertEquals(3, dialog.rowCount);
		assertEquals("2024-05-01", dialog.rows[0][0]);
		assertEquals("  230", dialog.rows[0][11]);
		assertEquals("  23", dialog.rows[1][11]);
		assertEquals("   40", dialog.rows[2][5]);
		// The short lines left no load half done: the file loads again.
		assertEquals(0, dialog.loadData());

		// No passwords are given: this timer only answers Yes to the clear confirmation.
		answering = answer();
		button(dialog, Language.getString(0x194)).doClick();
		assertFalse(Files.exists(log));
		assertEquals(0, dialog.rowCount);
	}

	@Test
	void localPasswordIsCheckedAgainstConfigBin() throws Exception {
		ConfigFile.password = "secret";
		// The password is written to the file and then cleared in memory, so changePassword has to
		// read it back from disk.
		ConfigFile.saveConfig();
		ConfigFile.password = "";
		// The right password: the dialog that sets a new one opens.
		answering = answer("secret");
		UpsApplet.mainFrame.changePassword();
		assertEquals(0, UpsApplet.authState);
		// The new-password dialog is closed by hand, because answer() only fills password prompts
		// and message boxes.
		showing(PasswordDialog.class).dispose();
		// Stopped so that only the next timer answers the second prompt, and with the wrong
		// password.
		answering.stop();
		// A wrong one is refused (text 393).
		answering = answer("wrong");
		UpsApplet.mainFrame.changePassword();
		assertEquals(1, UpsApplet.authState);
	}

	private UpsServer standIn(String... args) throws IOException {
		UpsServer server = new UpsServer(args);
		server.open();
		servers.add(server);
		Thread thread = new Thread(server);
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	/** What the connect dialog's OK does with a host and unit typed in. */
	private static void connect(String host, int unit) {
		ConnectDialog dialog = new ConnectDialog(UpsApplet.mainFrame, "");
		dialog.hostField.setText(host);
		dialog.unitSpinner.setValue(unit);
		// actionPerformed is called with null, so the listener must not read its event.
		new ConnectListener(dialog).actionPerformed(null);
	}

	private static int freePort() throws IOException {
		// Binding port 0 on the loopback address lets the system pick a free UDP port, which is
		// released when the socket closes on return.
		try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			return socket.getLocalPort();
		}
	}

	/**
	 * Answers the modal dialogs, each on the tick after it is first seen showing (a message box
	 * clears its answer while it opens): the passwords in turn, and Yes/OK to every message box.
	 */
	private static Timer answer(String... passwords) {
		Deque<String> queue = new ArrayDeque<>(List.of(passwords));
		Set<Window> seen = new HashSet<>();
		Set<Window> answered = new HashSet<>();
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				// seen.add is true the first time a window is met, so a window is skipped on the
				// tick it first appears and answered on a later one.
				if (!window.isShowing() || seen.add(window) || answered.contains(window)) {
					continue;
				}
				if (window instanceof PasswordPromptDialog prompt) {
					answered.add(prompt);
					prompt.passwordField.setText(queue.poll());
					// Later, so that a message box OK opens does not hold up this timer.
					SwingUtilities.invokeLater(button(prompt, Language.getString(1))::doClick);
				} else if (window instanceof JDialog box && box.getContentPane().getComponentCount() > 0
						&& box.getContentPane().getComponent(0) instanceof JOptionPane pane) {
					answered.add(box);
					pane.setValue(JOptionPane.YES_OPTION);
				}
			}
		});
		timer.start();
		return timer;
	}

	private static AbstractButton button(Container container, String text) {
		// The search goes depth first and returns the first button whose text matches, or null if
		// there is none.
		for (Component component : container.getComponents()) {
			if (component instanceof AbstractButton button && text.equals(button.getText())) {
				return button;
			}
			if (component instanceof Container inner) {
				AbstractButton button = button(inner, text);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	private static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		// This polls 50 times at 100 ms, about 5 s, before failing.
		for (int i = 0; i < 50; i++) {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					return type.cast(window);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no " + type.getSimpleName() + " showing");
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before the deadline, so it still passes if it becomes true on
		// the last try before 15 s.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(100);
		}
	}
}
