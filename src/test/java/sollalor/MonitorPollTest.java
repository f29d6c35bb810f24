package sollalor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.diagram.LcdDisplay;
import sollalor.ui.UpsTreeNode;
import standin.UpsServer;

/**
 * The monitor as UpsApplet.init builds it behind its key check: UpsNetworkMonitor polling a UPS
 * stand-in on 127.0.0.1, and the main window.
 */
class MonitorPollTest {
	@TempDir
	static Path dir;

	/**
	 * A fresh directory per test; enterWorkDir switches user.dir to it after the shared setup has
	 * read its files.
	 */
	@TempDir
	Path workDir;

	/**
	 * Stays null in tests that never call startServer, which is why stopServer checks it.
	 */
	private UpsServer server;

	@BeforeAll
	static void startMonitor() throws Exception {
		Path data = Path.of("data");
		// Set before IniSettings and Language are created below, so both read the copied files
		// rather than the project's.
		System.setProperty("user.dir", dir.toString());
		try (var files = Files.list(data)) {
			// The cast turns the stream into an Iterable so Files.copy can throw IOException from
			// a plain loop, which a forEach lambda would not allow.
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, dir.resolve(file.getFileName()));
			}
		}
		// The font is a static shared by every test class in the JVM, so it is built once, plain
		// at size 30.
		if (LcdDisplay.lcdFont == null) {
			// LcdDisplay reads lcd.ttf from the process's directory, not from user.dir.
			LcdDisplay.lcdFont = Font.createFont(Font.TRUETYPE_FONT, dir.resolve("lcd.ttf").toFile()).deriveFont(Font.PLAIN, 30);
		}
		new IniSettings();
		// A return of 0 is what the test takes as a loaded section, so a missing language file
		// stops the setup here.
		assertEquals(0, Language.loadLanguage("[UPSView]"));
		// Set before the monitor is built and started, so its polls go to the loopback UpsServer.
		UpsNetworkMonitor.broadcastAddress = "127.0.0.1";
		UpsNetworkMonitor monitor = new UpsNetworkMonitor();
		// A daemon thread does not keep the JVM alive once the tests end.
		monitor.setDaemon(true);
		monitor.start();
		// Built on the event dispatch thread, and invokeAndWait makes sure the window exists
		// before any test runs.
		SwingUtilities.invokeAndWait(() -> UpsApplet.mainFrame = new MainWindow());
	}

	@BeforeEach
	void enterWorkDir() {
		System.setProperty("user.dir", workDir.toString());
	}

	@AfterEach
	void stopServer() {
		if (server != null) {
			server.close();
		}
	}

	/** Starts a UPS stand-in on a free local port and points the monitor's port setting at it. */
	private void startServer(String... args) throws Exception {
		int port;
		// Binding to port 0 lets the system pick a free port; the probe is closed at once so the
		// server can bind it.
		try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
			port = probe.getLocalPort();
		}
		// The port goes first, then the caller's key=value arguments; startServer("name=Alpha")
		// gives {"port=N", "name=Alpha"}.
		String[] all = new String[args.length + 1];
		all[0] = "port=" + port;
		System.arraycopy(args, 0, all, 1, args.length);
		server = new UpsServer(all);
		server.open();
		new Thread(server).start();
		IniSettings.networkPort = port;
	}

	/**
	 * Checks every 100 ms until the deadline; the final assert checks again, so a condition still
	 * false at the timeout fails the test. With 10 seconds that is about 100 checks.
	 */
	private static void waitFor(BooleanSupplier condition, long seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertTrue(condition.getAsBoolean());
	}

	private static List<String> statusBarTexts() {
		List<String> texts = new ArrayList<>();
		collect(MainWindow.statusPanel, texts);
		return texts;
	}

	/**
	 * JLabel is itself a Container, so testing it first keeps the walk from descending into a
	 * label; other containers are searched depth first.
	 */
	private static void collect(Container container, List<String> texts) {
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel) {
				texts.add(((JLabel) child).getText());
			} else if (child instanceof Container) {
				collect((Container) child, texts);
			}
		}
	}

	@Test
	void pollsTheUpsAndMarksTheLinkLostWhenItFallsSilent() throws Exception {
		startServer("name=Alpha", "model=M-1000", "unit=3");
		// Clears values left by an earlier run, so stale data cannot satisfy the waits below.
		MainWindow.clearPanelData();
		MainWindow.openRemote("127.0.0.1", 3);

		// The server's name and model arguments are expected back in nameChars and serialChars,
		// and unit=3 in deviceNumber.
		waitFor(() -> UpsStatus.connected == 1 && UpsStatus.readString(UpsStatus.nameChars).equals("Alpha"), 10);
		assertEquals("M-1000", UpsStatus.readString(UpsStatus.serialChars));
		assertEquals(3, UpsStatus.deviceNumber);
		waitFor(() -> statusBarTexts().contains("OK") && statusBarTexts().contains("Alpha"), 5);
		assertEquals("Upsview - Alpha", UpsApplet.mainFrame.getTitle());

		// Once closed, the server stops answering. The 25-second wait leaves a margin over the
		// three 5-second silent periods.
		server.close();
		// three silent periods of 5 s
		waitFor(() -> UpsStatus.connected == 0, 25);
		// The status bar is expected to show message 398 from the loaded language.
		waitFor(() -> statusBarTexts().contains(Language.getString(398)), 5);
	}

	@Test
	void selectingTheLocalNodeEnablesTheLogItems() throws Exception {
		TreeModel model = MainWindow.deviceTree.getModel();
		UpsTreeNode local = (UpsTreeNode) model.getChild(model.getRoot(), 0);
		UpsTreeNode network = (UpsTreeNode) model.getChild(model.getRoot(), 1);
		assertEquals("127.0.0.1", local.code);
		assertEquals("", network.code);
		assertEquals(Language.getString(47), network.label);
		assertFalse(MainWindow.dataLogItem.isEnabled());

		// The selection is made on the event dispatch thread, and invokeAndWait returns only after
		// the tree's selection handling has run.
		SwingUtilities.invokeAndWait(() -> MainWindow.deviceTree.setSelectionRow(0));

		assertTrue(MainWindow.dataLogItem.isEnabled());
		assertTrue(MainWindow.eventLogItem.isEnabled());
		assertTrue(MainWindow.setupItem.isEnabled());
		assertTrue(MainWindow.dataLogButton.isEnabled());
		assertTrue(MainWindow.eventLogButton.isEnabled());
		assertEquals("127.0.0.1", UpsApplet.hostName);
		assertEquals(0xFFFE, UpsApplet.protocolMode);
	}
}
