package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.Timer;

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
		System.setProperty("user.dir", dir.toString());
		Files.write(dir.resolve("lang_00.ini"), "English\r\n[UPSetup]\r\n".getBytes());
		new IniSettings();
		assertEquals(0, IniSettings.loadConfig());
		assertEquals(0, Language.loadLanguage("[UPSetup]"));
	}

	/** The first button in the container whose text is the given message. */
	private static AbstractButton button(Container c, int text) {
		for (Component k : c.getComponents()) {
			if (k instanceof AbstractButton && Language.getString(text).equals(((AbstractButton) k).getText())) {
				return (AbstractButton) k;
			}
			if (k instanceof Container) {
				AbstractButton b = button((Container) k, text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** Texts of all labels in the container (a message box shows its message in one). */
	private static void labels(Container c, List<String> out) {
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel) {
				out.add(((JLabel) k).getText());
			}
			if (k instanceof Container) {
				labels((Container) k, out);
			}
		}
	}

	/** Runs the action; a timer answers the first modal dialog it opens with the given handler. */
	private static void answering(Runnable action, java.util.function.Consumer<JDialog> handler) {
		Timer t = new Timer(100, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					t.stop();
					handler.accept((JDialog) w);
					return;
				}
			}
		});
		t.start();
		action.run();
		t.stop();
	}

	private String saved() throws Exception {
		assertEquals(0, IniSettings.saveConfig());
		return new String(Files.readAllBytes(dir.resolve("sollalor.ini")));
	}

	@Test
	void addedUpsIsListedAndSaved() throws Exception {
		UpsEditDialog d = new UpsEditDialog(null, "", 0);
		d.getNameField().setText("Rack A");
		d.getCommentField().setText(MODEL);
		d.getLocationField().setText("/dev/ttyS0");
		button(d.getContentPane(), 1).doClick();

		assertFalse(d.isDisplayable());
		EmptyTableModel table = new EmptyTableModel();
		assertEquals(1, table.getRowCount());
		assertEquals("Rack A", table.getValueAt(0, 1));
		String ini = saved();
		assertTrue(ini.contains("[UPS_00]\r\nName=\"Rack A\"\r\nType=\"" + MODEL + "\"\r\n"), ini);
		assertTrue(ini.contains("Connection=0\r\nPort=\"/dev/ttyS0\"\r\n"), ini);
	}

	@Test
	void emptyNameIsRefused() {
		UpsEditDialog d = new UpsEditDialog(null, "", 0);
		d.getNameField().setText("");
		d.getCommentField().setText(MODEL);
		List<String> shown = new ArrayList<>();
		answering(() -> button(d.getContentPane(), 1).doClick(), box -> {
			labels(box.getContentPane(), shown);
			box.dispose();
		});
		assertTrue(shown.contains(Language.getString(248)), shown.toString());
		assertEquals("", IniSettings.upsEntries[0].name);
		assertTrue(d.isDisplayable());
	}

	@Test
	void cabinetIsSavedWithItsFields() throws Exception {
		CabinetDialog d = new CabinetDialog(null, "", 1);
		CabinetDialog.getNameField(d).setText("XTS B");
		CabinetDialog.getHostField(d).setText(MODEL);
		CabinetDialog.getDescriptionField(d).setText("row 2");
		CabinetDialog.getPortSpinner(d).setValue(502);
		CabinetDialog.getFlagCheckBox(d).setSelected(true);
		button(d.getContentPane(), 1).doClick();

		String ini = saved();
		assertTrue(ini.contains("[UPS_01]\r\nName=\"XTS B\"\r\nType=\"" + MODEL + "\"\r\nSerial=\"row 2\"\r\n"
				+ "Connection=3\r\n"), ini);
		assertTrue(ini.contains("IPAddress=\"127.0.0.1\"\r\nDevice=502\r\n"), ini);
		assertTrue(ini.contains("HaveSensor=1\r\n"), ini);
	}

	@Test
	void autostartBoxStoresThePickedUps() throws Exception {
		IniSettings.upsEntries[0].name = "Rack A";
		IniSettings.upsEntries[0].type = MODEL;
		UpsEditDialog d = new UpsEditDialog(null, "", 1);
		d.getCommentField().setText(MODEL);
		answering(() -> d.getAutoStartCheck().setSelected(true), picker -> {
			JList<?> list = (JList<?>) ((javax.swing.JScrollPane) picker.getContentPane().getComponent(0)).getViewport().getView();
			list.setSelectedIndex(0);
			button(picker.getContentPane(), 1).doClick();
		});
		assertTrue(d.getAutoStartCheck().isSelected());
		button(d.getContentPane(), 1).doClick();

		assertEquals(1, IniSettings.upsEntries[1].message);
		assertTrue(saved().contains("Device=1\r\nMessage=1\r\n"));
	}

	@Test
	void editingACabinetRowOpensTheCabinetDialogAndCancelLeavesIt() {
		IniSettings.upsEntries[0].name = "XTS A";
		IniSettings.upsEntries[0].type = "SENTR31ABCDE";
		IniSettings.networkCheckRate = 1;
		SetupPanel panel = new SetupPanel();
		SetupPanel.getTable(panel).setRowSelectionInterval(0, 0);
		List<Object> seen = new ArrayList<>();
		answering(() -> button(panel, 45).doClick(), dialog -> {
			try {
				seen.add(dialog);
				CabinetDialog.getNameField((CabinetDialog) dialog).setText("changed");
				// the stored byte unit must not break the spinner's arrows
				seen.add(CabinetDialog.getUnitSpinner((CabinetDialog) dialog).getNextValue());
			} finally {
				button(dialog.getContentPane(), 2).doClick();
			}
		});
		assertTrue(seen.get(0) instanceof CabinetDialog, seen.toString());
		assertEquals(1, seen.get(1));
		assertEquals("XTS A", IniSettings.upsEntries[0].name);
		assertEquals(2, SetupPanel.getFrequencySpinner(panel).getNextValue());
	}
}
