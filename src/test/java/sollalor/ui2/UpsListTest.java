/*
 * Tests that fill in the UPS and cabinet dialogs, click their buttons, and then check the static
 * IniSettings.upsEntries array and the sollalor.ini text that saveConfig writes. Each test runs in
 * its own temporary working directory with a minimal language file and no existing sollalor.ini.
 * The dialogs' third constructor argument is the entry index, and it picks the [UPS_nn] section
 * that gets written: 0 gives [UPS_00] and 1 gives [UPS_01].
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;

/** The UPS list tab: adding and checking UPS entries and cabinets, and saving them. */
class UpsListTest {

	/** A model code that IniSettings.checkModel accepts (12 characters, known prefix, digit 6). */
	private static final String MODEL = "SENTR01ABCDE";

	@TempDir
	Path dir;

	@BeforeEach
	void setUp() throws Exception {
		// Points the working directory at the temporary folder before anything is loaded, so
		// lang_00.ini and sollalor.ini are read from and written to it.
		System.setProperty("user.dir", dir.toString());
		// The language-name line plus an empty [UPSetup] section is enough for loadLanguage to
		// return 0.
		Files.write(dir.resolve("lang_00.ini"), "English\r\n[UPSetup]\r\n".getBytes());
		new IniSettings();
		assertEquals(0, IniSettings.loadConfig());
		assertEquals(0, Language.loadLanguage("[UPSetup]"));
	}

	/**
	 * Writes the settings and returns the file text; assertions match CRLF line ends and quoted
	 * string values.
	 */
	private String saved() throws Exception {
		assertEquals(0, IniSettings.saveConfig());
		return new String(Files.readAllBytes(dir.resolve("sollalor.ini")));
	}

	@Test
	void addedUpsIsListedAndSaved() throws Exception {
		UpsEditDialog d = new UpsEditDialog(null, "", 0);
		d.getNameField().setText("Rack A");
		d.getCommentField().setText(MODEL);
		d.getPortField().setText("/dev/ttyS0");
		// The button at index 1 accepts; with valid input the dialog is disposed, which the next
		// line checks.
		SetupTabsTest.button(d.getContentPane(), 1).doClick();

		assertFalse(d.isDisplayable());
		// A fresh table model reads the static entries, so one row proves the entry was stored and
		// not only shown in the dialog.
		UpsTableModel table = new UpsTableModel();
		assertEquals(1, table.getRowCount());
		assertEquals("Rack A", table.getValueAt(0, 1));
		String ini = saved();
		// The comment field's text comes out as Type=.
		assertTrue(ini.contains("[UPS_00]\r\nName=\"Rack A\"\r\nType=\"" + MODEL + "\"\r\n"), ini);
		assertTrue(ini.contains("Connection=0\r\nPort=\"/dev/ttyS0\"\r\n"), ini);
	}

	@Test
	void emptyNameIsRefused() {
		UpsEditDialog d = new UpsEditDialog(null, "", 0);
		d.getNameField().setText("");
		d.getCommentField().setText(MODEL);
		// Collects the message texts shown during the click; the refusal must leave entry 0's name
		// empty and the dialog open.
		List<String> shown = SetupTabsTest.message(() -> SetupTabsTest.button(d.getContentPane(), 1).doClick());
		assertTrue(shown.contains(Language.getString(248)), shown.toString());
		assertEquals("", IniSettings.upsEntries[0].name);
		assertTrue(d.isDisplayable());
	}

	@Test
	void eachShutdownDelayIsCheckedForItsOwnBox() {
		// Entry 0 is filled before the dialog is built so the dialog opens on stored values.
		IniSettings.upsEntries[0].name = "Rack A";
		IniSettings.upsEntries[0].type = MODEL;
		UpsEditDialog d = new UpsEditDialog(null, "", 0);
		// the stored byte priority must not break the spinner's arrows
		assertEquals(1, d.getPrioritySpinner().getNextValue());
		d.getOffCheck().setSelected(false);
		d.getForceOffCheck().setSelected(true);
		d.getForceOffDelaySpinner().setValue(0);
		List<String> shown = SetupTabsTest.message(() -> SetupTabsTest.button(d.getContentPane(), 1).doClick());
		// Only message 254 appears, so the delay of the cleared off box was not checked.
		assertEquals(List.of(Language.getString(254)), shown);
		d.getOffCheck().setSelected(true);
		d.getForceOffCheck().setSelected(false);
		d.getOffDelaySpinner().setValue(-1);
		shown = SetupTabsTest.message(() -> SetupTabsTest.button(d.getContentPane(), 1).doClick());
		// The force-off delay is still 0 but its box is now clear, so only the off delay's message
		// 253 appears.
		assertEquals(List.of(Language.getString(253)), shown);
		assertTrue(d.isDisplayable());
	}

	@Test
	void cabinetIsSavedWithItsFields() throws Exception {
		CabinetDialog d = new CabinetDialog(null, "", 1);
		CabinetDialog.getNameField(d).setText("XTS B");
		CabinetDialog.getModelField(d).setText(MODEL);
		CabinetDialog.getSerialField(d).setText("row 2");
		// The timeout value is written as Device=502.
		CabinetDialog.getTimeoutSpinner(d).setValue(502);
		CabinetDialog.getSensorCheckBox(d).setSelected(true);
		SetupTabsTest.button(d.getContentPane(), 1).doClick();

		String ini = saved();
		assertTrue(ini.contains("[UPS_01]\r\nName=\"XTS B\"\r\nType=\"" + MODEL + "\"\r\nSerial=\"row 2\"\r\n"
				+ "Connection=3\r\n"), ini);
		// The address was never typed, yet IPAddress is written with 127.0.0.1.
		assertTrue(ini.contains("IPAddress=\"127.0.0.1\"\r\nDevice=502\r\n"), ini);
		assertTrue(ini.contains("HaveSensor=1\r\n"), ini);
	}

	@Test
	void autostartBoxStoresThePickedUps() throws Exception {
		IniSettings.upsEntries[0].name = "Rack A";
		IniSettings.upsEntries[0].type = MODEL;
		// Editing entry 1 while entry 0 holds a named UPS gives the autostart picker one item to
		// choose.
		UpsEditDialog d = new UpsEditDialog(null, "", 1);
		d.getCommentField().setText(MODEL);
		// Ticking the box opens a picker; the handler selects list index 0 and accepts, and the
		// box stays ticked.
		SetupTabsTest.answering(() -> d.getAutoStartCheck().setSelected(true), picker -> {
			JList<?> list = (JList<?>) ((javax.swing.JScrollPane) picker.getContentPane().getComponent(0)).getViewport().getView();
			list.setSelectedIndex(0);
			SetupTabsTest.button(picker.getContentPane(), 1).doClick();
		});
		assertTrue(d.getAutoStartCheck().isSelected());
		SetupTabsTest.button(d.getContentPane(), 1).doClick();

		// Picking list index 0 is stored as Message=1.
		assertEquals(1, IniSettings.upsEntries[1].message);
		assertTrue(saved().contains("Device=1\r\nMessage=1\r\n"));
	}

	@Test
	void editingACabinetRowOpensTheCabinetDialogAndCancelLeavesIt() {
		IniSettings.upsEntries[0].name = "XTS A";
		IniSettings.upsEntries[0].type = "SENTR31ABCDE";
		// The stored rate 1 must reach the panel's frequency spinner, whose next value is then 2.
		IniSettings.networkCheckRate = 1;
		SetupPanel panel = new SetupPanel();
		SetupPanel.getTable(panel).setRowSelectionInterval(0, 0);
		List<Object> seen = new ArrayList<>();
		// Button 45 of the panel edits the selected row; for this type it must open a
		// CabinetDialog.
		SetupTabsTest.answering(() -> SetupTabsTest.button(panel, 45).doClick(), dialog -> {
			try {
				seen.add(dialog);
				CabinetDialog.getNameField((CabinetDialog) dialog).setText("changed");
				// the stored byte unit must not break the spinner's arrows
				seen.add(CabinetDialog.getPrioritySpinner((CabinetDialog) dialog).getNextValue());
			} finally {
				// Cancel is clicked in finally so the modal dialog closes even when a step throws;
				// otherwise the click that opened it would not return.
				SetupTabsTest.button(dialog.getContentPane(), 2).doClick();
			}
		});
		assertTrue(seen.get(0) instanceof CabinetDialog, seen.toString());
		assertEquals(1, seen.get(1));
		// Cancel drops the name typed in the dialog.
		assertEquals("XTS A", IniSettings.upsEntries[0].name);
		assertEquals(2, SetupPanel.getFrequencySpinner(panel).getNextValue());
	}
}
