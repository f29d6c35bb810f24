/*
 * Starts the whole setup window in a temporary working directory and drives its network and
 * messages tabs, the scheduled-events dialog and the local password dialog. The tests check the
 * static IniSettings fields and the sollalor.ini and config.bin files that result. startSetup
 * writes a minimal language file, loads settings and builds Upsetup, whose mainFrame panel every
 * test uses; an after-each step disposes every window. Components are found by a depth-first walk
 * of the container tree, and buttons by their localized text. answering runs an action on the test
 * thread while a Swing timer gives the modal dialog it opens to a handler on the event thread.
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.ConfigFile;
import sollalor.ScheduledEventsDialog;
import sollalor.IniSettings;
import sollalor.Language;
import sollalor.PasswordDialog;
import sollalor.Upsetup;

/** The network tab (text 30), the messages tab (text 52), the scheduled events and the local password. */
class SetupTabsTest {
	@TempDir
	Path dir;
	MainPanel main;

	@BeforeEach
	void start() throws Exception {
		main = startSetup(dir);
	}

	/** The setup program's window, as main opens it after the key check, working in {@code dir}. */
	static MainPanel startSetup(Path dir) throws Exception {
		System.setProperty("user.dir", dir.toString());
		// A language file with only a header lets Language.loadLanguage find the [UPSetup]
		// section.
		Files.writeString(dir.resolve("lang_00.ini"), "English\r\n[UPSetup]\r\n");
		new IniSettings();
		// The instance is created first and loadConfig is then called statically, reading from the
		// directory set above.
		IniSettings.loadConfig();
		Language.loadLanguage("[UPSetup]");
		new Upsetup();
		// Upsetup keeps its frame in the static mainFrame, from which the tab panel is taken.
		return Upsetup.mainFrame.panel;
	}

	@AfterEach
	void stop() {
		// Every window, including dialogs left open by a failed test, is disposed.
		for (Window w : Window.getWindows()) {
			w.dispose();
		}
	}

	/**
	 * Adds every descendant in pre-order, each parent before its children.
	 */
	static void collect(Container c, List<Component> out) {
		for (Component k : c.getComponents()) {
			out.add(k);
			if (k instanceof Container) {
				collect((Container) k, out);
			}
		}
	}

	/**
	 * Keeps the order of collect, so get(0) is the first match in a depth-first walk.
	 */
	static <T> List<T> all(Container c, Class<T> type) {
		List<Component> found = new ArrayList<>();
		collect(c, found);
		List<T> out = new ArrayList<>();
		for (Component k : found) {
			if (type.isInstance(k)) {
				out.add(type.cast(k));
			}
		}
		return out;
	}

	/**
	 * Compares against the localized text, so it returns the first button whose label equals
	 * string number text, or null.
	 */
	static AbstractButton button(Container c, int text) {
		for (AbstractButton b : all(c, AbstractButton.class)) {
			if (Language.getString(text).equals(b.getText())) {
				return b;
			}
		}
		return null;
	}

	/** Runs the action; a timer hands the first modal dialog that shows to the handler. */
	static void answering(Runnable action, Consumer<JDialog> handler) {
		// seen records the dialogs already noticed, so a dialog is handed over only on the second
		// tick that finds it.
		Set<Window> seen = new HashSet<>();
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				// answered a tick after it shows, once an option pane has reset its value
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal() && !seen.add(w)) {
					t.stop();
					handler.accept((JDialog) w);
					return;
				}
			}
		});
		t.start();
		try {
			// The action runs on the calling thread; while a modal dialog it opens blocks here,
			// the timer still fires on the event thread.
			action.run();
		} finally {
			// The timer is stopped even when the action throws, such as a failed assertion inside
			// it.
			t.stop();
		}
	}

	/** Texts of the labels of the message box that action opens; the box is closed. */
	static List<String> message(Runnable action) {
		List<String> shown = new ArrayList<>();
		answering(action, d -> {
			for (JLabel l : all(d, JLabel.class)) {
				// Labels with null text are skipped, and the dialog's first button then closes it.
				if (l.getText() != null) {
					shown.add(l.getText());
				}
			}
			all(d, AbstractButton.class).get(0).doClick();
		});
		return shown;
	}

	/** The lines of one section of an ini file, up to the blank line that ends it. */
	private List<String> section(String file, String name) throws Exception {
		List<String> lines = Files.readAllLines(dir.resolve(file));
		int start = lines.indexOf("[" + name + "]");
		assertTrue(start >= 0, name);
		// readAllLines strips line ends, so the blank line that closes a section is an empty
		// string. The returned view leaves out the header.
		int end = lines.subList(start, lines.size()).indexOf("") + start;
		return lines.subList(start + 1, end);
	}

	@Test
	void networkTabIsSavedToItsSection() throws Exception {
		UpsPanel tab = main.upsPanel;
		main.tabs.setSelectedComponent(tab);
		IniSettings.upsEntries[2].name = "UPS C";
		// Ticking HTTP is what enables the path field, as the next assertion checks.
		tab.udpBox.setSelected(true);
		tab.portField.setText("4000");
		tab.httpBox.setSelected(true);
		assertTrue(tab.pathField.isEnabled());
		tab.pathField.setText("/srv/www");
		tab.remoteField.setText("127.0.0.1");
		// ticking autostart asks for the UPS; its number becomes RemoteDevice
		answering(() -> tab.autoStartBox.setSelected(true), d -> {
			// UPS C is upsEntries[2], so the saved RemoteDevice is 3.
			all(d, JList.class).get(0).setSelectedValue("UPS C", false);
			button(d, 1).doClick();
		});

		// applySettings copies the tab into IniSettings and returns 0 on success; only then is the
		// file saved.
		assertEquals(0, tab.applySettings());
		IniSettings.saveConfig();
		List<String> network = section("sollalor.ini", "Network");
		for (String line : new String[] {"UDP=1", "Port=4000", "HTTP=1", "HTTPPath=\"/srv/www\"",
				"RemoteIPAddress=\"127.0.0.1\"", "RemoteDevice=3", "RemoteAutoStart=1"}) {
			assertTrue(network.contains(line), line);
		}
	}

	@Test
	void networkTabRefusesAPortOutOfRange() {
		UpsPanel tab = main.upsPanel;
		// 70000 is above the largest TCP port, 65535, so applySettings returns 1, shows message
		// 288, keeps this tab selected and leaves networkPort at 33000.
		tab.portField.setText("70000");
		List<String> shown = message(() -> assertEquals(1, tab.applySettings()));
		assertEquals(List.of(Language.getString(288)), shown);
		assertEquals(tab, main.tabs.getSelectedComponent());
		assertEquals(33000, IniSettings.networkPort);
	}

	@Test
	void messagesTabAndARecipientAreSavedToTheirSections() throws Exception {
		MessagingTab tab = main.messagingTab;
		tab.emailBox.setSelected(true);
		tab.serverField.setText("mail.example");
		tab.portField.setText("587");
		tab.smsBox.setSelected(true);
		tab.centreField.setText("+100");
		// Row 1 is edited, so the recipient is written to Email_01 and SMS_01. The four text
		// fields are the e-mail name and address, then the SMS name and number.
		tab.table.setRowSelectionInterval(1, 1);
		answering(() -> tab.editButton.doClick(), d -> {
			List<JTextField> fields = all(d, JTextField.class);
			fields.get(0).setText("Ann");
			fields.get(1).setText("ann@example");
			fields.get(2).setText("Ann");
			fields.get(3).setText("555");
			button(d, 1).doClick();
		});
		assertEquals("ann@example", tab.table.getValueAt(1, 1));

		assertEquals(0, tab.applyChanges());
		IniSettings.saveConfig();
		List<String> email = section("sollalor.ini", "EmailConfig");
		assertTrue(email.containsAll(List.of("Allowed=1", "Server=\"mail.example\"", "Port=587")), email.toString());
		assertTrue(section("sollalor.ini", "SMSConfig").containsAll(List.of("Allowed=1", "SMSCentre=\"+100\"")));
		assertEquals(List.of("Name=\"Ann\"", "EmailAddress=\"ann@example\""), section("sollalor.ini", "Email_01"));
		assertEquals(List.of("Name=\"Ann\"", "TelNumber=\"555\""), section("sollalor.ini", "SMS_01"));
		// the port is read back whole, past a byte
		IniSettings.loadConfig();
		assertEquals(587, IniSettings.emailConfig.port);
	}

	@Test
	void messagesTabRefusesAPortThatIsNoNumber() {
		MessagingTab tab = main.messagingTab;
		tab.serverField.setText("mail.example");
		// A port that does not parse as a number makes applyChanges return 1 with message 289, and
		// the server setting stays empty.
		tab.portField.setText("smtp");
		List<String> shown = message(() -> assertEquals(1, tab.applyChanges()));
		assertEquals(List.of(Language.getString(289)), shown);
		assertEquals(tab, main.tabs.getSelectedComponent());
		assertEquals("", IniSettings.emailConfig.server);
	}

	/** The rows of the scheduled-events dialog (button 41) after loading a [Schedule_19] with data. */
	private TableModel scheduledEvents(String data) throws Exception {
		// The file holds only a named UPS 0 and schedule slot 19, so any row in the dialog comes
		// from that one entry.
		Files.writeString(dir.resolve("sollalor.ini"), "[UPS_00]\r\nName=\"UPS A\"\r\n\r\n"
				+ "[Schedule_19]\r\nData=\"" + data + "\"\r\n\r\n");
		IniSettings.loadConfig();
		List<JDialog> seen = new ArrayList<>();
		answering(() -> button(main.upsPanel, 41).doClick(), d -> {
			seen.add(d);
			// The dialog is closed at once with button 236; its table model is still read
			// afterwards.
			button(d, 236).doClick();
		});
		assertTrue(seen.get(0) instanceof ScheduledEventsDialog);
		return all(seen.get(0), JTable.class).get(0).getModel();
	}

	@Test
	void scheduledEventsListADailyEntryOnTheComingDays() throws Exception {
		Calendar first = Calendar.getInstance();
		first.set(Calendar.SECOND, 0);
		first.set(Calendar.MILLISECOND, 0);
		// Seconds and milliseconds are zeroed so the time survives the trip through whole seconds
		// in the data string. Three minutes ahead keeps it in the future while the test runs.
		first.add(Calendar.MINUTE, 3);
		// the last of the 20 entries, past the 16 the dialog once looked at: daily, UPS 0, action 1
		TableModel rows = scheduledEvents("1," + first.getTimeInMillis() / 1000L + ",2,0,0,1,0");
		SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy HH:mm");
		// A daily entry fills the table to 100 rows. The first three must be the same minute on
		// consecutive days, with UPS A and text 273.
		assertEquals(100, rows.getRowCount());
		for (int day = 0; day < 3; day++) {
			assertEquals(format.format(first.getTime()), rows.getValueAt(day, 0));
			assertEquals("UPS A", rows.getValueAt(day, 1));
			assertEquals(Language.getString(273), rows.getValueAt(day, 2));
			first.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Test
	void scheduledEventsListNothingForMalformedData() throws Exception {
		// A start time that is not a number yields an empty table instead of an exception.
		assertEquals(0, scheduledEvents("1,tomorrow,2,0,0,1,0").getRowCount());
	}

	@Test
	void passwordDialogOkWritesConfigBinThatConfigFileReadsBack() throws Exception {
		// The password dialog is looked up among the windows after the click returns, then every
		// password field in it gets the same text before OK.
		button(main.upsPanel, 382).doClick();
		PasswordDialog dialog = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof PasswordDialog && w.isShowing()) {
				dialog = (PasswordDialog) w;
			}
		}
		for (JPasswordField f : all(dialog, JPasswordField.class)) {
			f.setText("secret");
		}
		button(dialog, 1).doClick();

		byte[] bin = Files.readAllBytes(dir.resolve("config.bin"));
		// config.bin is 33 bytes long and starts with the password's bytes.
		assertEquals(33, bin.length);
		assertEquals("secret", new String(bin, 0, 6));
		// ConfigFile keeps the password in a private static field. It is cleared through
		// reflection so that loadConfig must restore it from the file.
		Field password = ConfigFile.class.getDeclaredField("password");
		password.setAccessible(true);
		password.set(null, "");
		ConfigFile.loadConfig();
		assertEquals("secret", password.get(null));
	}
}
