/*
 * Exercises the sensor list and sensor run panels against the static IniSettings.sensorEntries and
 * the sensor.ini file written into a temporary working directory. Setup loads settings there and
 * names two UPS entries, marking only the second as having a sensor. Buttons are found by listener
 * class through JobsTabTest.button. clickWithDialog clicks one on the event thread while a Swing
 * timer hands the modal dialog it opens to a handler, which fills in SensorEditDialog or answers a
 * JOptionPane.
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;
import sollalor.Upsetup;

/** The sensors tab (SensorListPanel, SensorEditDialog) and the run tab (SensorRunPanel). */
class SensorsTabTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() throws Exception {
		System.setProperty("user.dir", dir.toString());
		IniSettings inis = new IniSettings();
		inis.loadConfig();
		Language.loadLanguage("[UPSetup]");
		IniSettings.upsEntries[0].name = "UPS A";
		IniSettings.upsEntries[1].name = "UPS B";
		// Only UPS B can carry a sensor, and it is the UPS the added sensor ends up showing;
		// sensorWithoutUpsIsRefused clears this flag again.
		IniSettings.upsEntries[1].haveSensor = 1;
	}

	/** Clicks b on the EDT and hands the modal dialog it opens to handler. */
	static void clickWithDialog(AbstractButton b, Consumer<JDialog> handler) throws Exception {
		Timer t = new Timer(50, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					// The timer stops before the handler runs, so each click's dialog is handled
					// once even if the handler takes longer than a tick.
					t.stop();
					handler.accept((JDialog) w);
					return;
				}
		});
		t.start();
		SwingUtilities.invokeAndWait(b::doClick);
		// Stopped again in case the click showed no dialog.
		t.stop();
	}

	/**
	 * Assumes the dialog's first content component is a JOptionPane; setting the value answers and
	 * closes it.
	 */
	static void answer(JDialog d, Object value) {
		((JOptionPane) d.getContentPane().getComponent(0)).setValue(value);
	}

	/** Fills the sensor dialog with a name and a sensor number and presses OK. */
	static void fillAndSave(JDialog d, String name, int index) {
		SensorEditDialog dialog = (SensorEditDialog) d;
		SensorEditDialog.getNameField(dialog).setText(name);
		SensorEditDialog.getIndexSpinner(dialog).setValue(index);
		// Every sensor saved by this helper gets the rate 35.5; the sensor.ini test checks the
		// value it is written as.
		SensorEditDialog.getRateSpinner(dialog).setValue(35.5);
		// Pressing the button whose listener is SaveEntryListener confirms the dialog.
		JobsTabTest.button(dialog, SaveEntryListener.class).doClick();
	}

	@Test
	void addedSensorIsListedAndSavedInSensorIni() throws Exception {
		SensorListPanel[] panel = new SensorListPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new SensorListPanel());
		clickWithDialog(JobsTabTest.button(panel[0], AddRowListener.class), d -> fillAndSave(d, "Room", 2));
		JTable table = panel[0].getTable();
		assertEquals(1, table.getRowCount());
		// Column 3 shows the UPS name, here the only UPS with a sensor.
		assertEquals("UPS B", table.getValueAt(0, 3));
		assertEquals(0, IniSettings.saveConfig());
		String text = Files.readString(dir.resolve("sensor.ini"));
		// The section is cut at the next sensor header, so the file must also contain a Sensor_01
		// section.
		String sensor = text.substring(text.indexOf("[Sensor_00]"), text.indexOf("[Sensor_01]"));
		assertTrue(sensor.contains("Name=\"Room\""), sensor);
		assertTrue(sensor.contains("IndexUPS=0\r\n"), sensor);
		assertTrue(sensor.contains("IndexSensor=2\r\n"), sensor);
		assertTrue(sensor.contains("TempThrUp=555\r\n"), sensor);
	}

	@Test
	void sensorWithoutUpsIsRefused() throws Exception {
		IniSettings.upsEntries[1].haveSensor = 0;
		SensorListPanel[] panel = new SensorListPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new SensorListPanel());
		Object[] message = new Object[1];
		clickWithDialog(JobsTabTest.button(panel[0], AddRowListener.class), d -> {
			JOptionPane pane = (JOptionPane) d.getContentPane().getComponent(0);
			message[0] = pane.getMessage();
			pane.setValue(JOptionPane.OK_OPTION);
		});
		// With no UPS marked as having a sensor, Add shows message 375 instead of the edit dialog,
		// and slot 0 stays empty.
		assertEquals(Language.getString(375), message[0]);
		assertEquals("", IniSettings.sensorEntries[0].name);
	}

	@Test
	void deletingTheFirstOfTwoSensorsMovesTheSecondUp() throws Exception {
		IniSettings.sensorEntries[0].name = "First";
		IniSettings.sensorEntries[1].name = "Second";
		IniSettings.sensorEntries[1].indexSensor = 7;
		SensorListPanel[] panel = new SensorListPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = new SensorListPanel();
			panel[0].getTable().setRowSelectionInterval(0, 0);
		});
		// Closing the first confirmation must remove nothing.
		assertEquals(1, JobsTabTest.clickAndClose(JobsTabTest.button(panel[0], RemoveRowListener.class)));
		assertEquals("First", IniSettings.sensorEntries[0].name);
		clickWithDialog(JobsTabTest.button(panel[0], RemoveRowListener.class), d -> answer(d, JOptionPane.YES_OPTION));
		// After Yes, slot 1 moves up into slot 0 with its sensor number, slot 1 is emptied, and
		// the table shrinks to one row.
		assertEquals("Second", IniSettings.sensorEntries[0].name);
		assertEquals(7, IniSettings.sensorEntries[0].indexSensor);
		assertEquals("", IniSettings.sensorEntries[1].name);
		assertEquals(1, panel[0].getTable().getRowCount());
	}

	@Test
	void runTabInsertThenDeleteChangesItsTable() throws Exception {
		IniSettings.sensorEntries[0].name = "First";
		IniSettings.sensorEntries[0].indexSensor = 1;
		SensorRunPanel[] panel = new SensorRunPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new SensorRunPanel());
		JTable table = panel[0].getTable();
		clickWithDialog(JobsTabTest.button(panel[0], AddRowListener.class), d -> fillAndSave(d, "Added", 3));
		// The new sensor is appended as the second row, after the one loaded from settings;
		// deleting row 0 then leaves it alone at row 0.
		assertEquals(2, table.getRowCount());
		assertEquals("Added", table.getValueAt(1, 1));
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		clickWithDialog(JobsTabTest.button(panel[0], RemoveRowListener.class), d -> answer(d, JOptionPane.YES_OPTION));
		assertEquals(1, table.getRowCount());
		assertEquals("Added", table.getValueAt(0, 1));
	}

	@Test
	void sensorsAfterAFreeSlotAreListedAtTheirSlots() throws Exception {
		IniSettings.sensorEntries[1].name = "Hall";
		IniSettings.sensorEntries[2].name = "Cellar";
		SensorListPanel[] panel = new SensorListPanel[1];
		SwingUtilities.invokeAndWait(() -> panel[0] = new SensorListPanel());
		JTable table = panel[0].getTable();
		// Slot 0 is empty yet takes a row, so each sensor's row matches its slot: Hall at 1,
		// Cellar at 2.
		assertEquals(3, table.getRowCount());
		assertEquals("Hall", table.getValueAt(1, 1));
		assertEquals("Cellar", table.getValueAt(2, 1));
	}

	@Test
	void runTabClosingTheConfirmationDoesNotRun() throws Exception {
		// This test opens the whole setup window and takes the run tab from it. The frame is
		// disposed in finally because this class has no after-each cleanup.
		MainPanel main = SetupTabsTest.startSetup(dir);
		try {
			SensorRunPanel run = SetupTabsTest.all(main, SensorRunPanel.class).get(0);
			// Run asks for confirmation first, and closing that dialog is counted once.
			assertEquals(1, JobsTabTest.clickAndClose(JobsTabTest.button(run, RunListener.class)));
		} finally {
			Upsetup.mainFrame.dispose();
		}
	}
}
