/*
 * Drives the jobs tab of UpsSettingsPanel through its Swing widgets and checks the static
 * IniSettings job tables and the jobs.ini and jobsSTS.ini files that IniSettings.saveConfig writes
 * into a temporary working directory. Each test reloads settings, builds a fresh panel on the
 * event thread, changes widgets inside invokeAndWait, then asserts on files or static fields. The
 * helpers find buttons by the listener class they carry. They then answer or close the modal
 * confirmation a click opens, using a Swing timer that keeps firing on the event thread while that
 * dialog blocks the click.
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;

/** The jobs tab (UpsSettingsPanel) on IniSettings.jobEntries / jobStsEntries. */
class JobsTabTest {
	@TempDir
	Path dir;
	UpsSettingsPanel panel;

	@BeforeEach
	void setUp() throws Exception {
		// Pointing user.dir at the temp directory makes loadConfig and saveConfig use it, which is
		// why the tests read jobs.ini from dir.
		System.setProperty("user.dir", dir.toString());
		IniSettings inis = new IniSettings();
		inis.loadConfig();
		// The static flag outlives a test and masterBoxLocksEditing sets it to 1, so it is reset
		// before the panel reads it.
		IniSettings.disableJobs = 0;
		Language.loadLanguage("[UPSetup]");
		// The panel is built on the event thread, as Swing requires, and kept in the field for the
		// test methods.
		SwingUtilities.invokeAndWait(() -> panel = new UpsSettingsPanel());
	}

	/** The job's section of an ini file, from its header to the next blank line. */
	static String section(Path file, String name) throws Exception {
		String text = Files.readString(file);
		int start = text.indexOf("[" + name + "]");
		// The section runs up to the first CRLF blank line after the header; a name absent from
		// the file makes start -1 and substring throw.
		return text.substring(start, text.indexOf("\r\n\r\n", start));
	}

	/**
	 * Searches depth first and returns the first button holding an action or item listener of the
	 * given class, or null when none matches. Item listeners are checked too, so a control whose
	 * handler reacts to selection changes is also found.
	 */
	static AbstractButton button(Container c, Class<?> listener) {
		for (Component child : c.getComponents()) {
			if (child instanceof AbstractButton) {
				AbstractButton b = (AbstractButton) child;
				for (ActionListener l : b.getActionListeners())
					if (listener.isInstance(l)) return b;
				for (ItemListener l : b.getItemListeners())
					if (listener.isInstance(l)) return b;
			}
			if (child instanceof Container) {
				AbstractButton b = button((Container) child, listener);
				if (b != null) return b;
			}
		}
		return null;
	}

	/** Runs click on the EDT and answers the confirmation it opens with Yes. */
	static void clickAndConfirm(AbstractButton b) throws Exception {
		// The timer fires on the event thread and keeps firing while doClick below waits inside
		// the modal dialog's own event loop, which is how the dialog gets answered.
		Timer t = new Timer(50, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					// The dialog's first content component is taken to be the JOptionPane; setting
					// its value closes the dialog and lets doClick return.
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					// Stopping before answering keeps a later tick from touching the dialog again.
					t.stop();
					pane.setValue(JOptionPane.YES_OPTION);
				}
		});
		t.start();
		SwingUtilities.invokeAndWait(b::doClick);
		// Stops the timer also when the click opened no dialog.
		t.stop();
	}

	/** Runs click on the EDT and closes each dialog it opens with the window's close button; returns how many. */
	static int clickAndClose(AbstractButton b) throws Exception {
		// An array cell, since the lambda cannot assign a local variable.
		int[] shown = new int[1];
		Timer t = new Timer(50, null);
		t.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing()) {
					shown[0]++;
					// A WINDOW_CLOSING event acts like the title bar's close button, so the option
					// pane reports a closed window rather than Yes or No.
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
				}
		});
		t.start();
		SwingUtilities.invokeAndWait(b::doClick);
		t.stop();
		return shown[0];
	}

	@Test
	void twoJobsOptionsAreSavedInJobsIni() throws Exception {
		// Job 0 gets an execute action, and job 6 a shutdown with logging off, under the default
		// job type. Saving writes them to Job_00 and Job_06 of jobs.ini, and the file path must
		// not reach jobsSTS.ini.
		SwingUtilities.invokeAndWait(() -> {
			panel.getEntryList().setSelectedIndex(0);
			panel.getExecuteCheck().setSelected(true);
			panel.getExecuteDelaySpinner().setValue(15);
			panel.getExecuteFileField().setText("/bin/true");
			panel.getEntryList().setSelectedIndex(6);
			panel.getLogCheck().setSelected(false);
			panel.getShutdownCheck().setSelected(true);
			panel.getShutdownDelaySpinner().setValue(120);
		});
		assertEquals(0, IniSettings.saveConfig());
		String job0 = section(dir.resolve("jobs.ini"), "Job_00");
		assertTrue(job0.contains("Execute=1\r\n"), job0);
		assertTrue(job0.contains("ExecuteDelay=15\r\n"), job0);
		assertTrue(job0.contains("File=\"/bin/true\""), job0);
		String job6 = section(dir.resolve("jobs.ini"), "Job_06");
		assertTrue(job6.contains("Log=0\r\n"), job6);
		assertTrue(job6.contains("Shutdown=1\r\n"), job6);
		assertTrue(job6.contains("ShutdownDelay=120\r\n"), job6);
		assertFalse(Files.readString(dir.resolve("jobsSTS.ini")).contains("/bin/true"));
	}

	@Test
	void xtsJobIsSavedInJobsStsIni() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Index 1 of the type combo switches the list to the entries saved in jobsSTS.ini; the
			// same job number in jobs.ini keeps Email=0.
			panel.getTypeCombo().setSelectedIndex(1);
			panel.getEntryList().setSelectedIndex(3);
			panel.getEmailCheck().setSelected(true);
			panel.getEmailDelaySpinner().setValue(30);
		});
		assertEquals(0, IniSettings.saveConfig());
		String job3 = section(dir.resolve("jobsSTS.ini"), "Job_03");
		assertTrue(job3.contains("Email=1\r\n"), job3);
		assertTrue(job3.contains("EmailDelay=30\r\n"), job3);
		assertTrue(section(dir.resolve("jobs.ini"), "Job_03").contains("Email=0\r\n"));
	}

	@Test
	void browseFollowsTheExecuteBoxAndOddJobsCannotShutDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// With execute unticked, the file field and browse button stay disabled; shutdown is
			// disabled for jobs 1 and 2 but enabled for job 6.
			panel.getEntryList().setSelectedIndex(1);
			assertFalse(panel.getExecuteCheck().isSelected());
			assertFalse(panel.getExecuteFileField().isEnabled());
			assertFalse(panel.getBrowseButton().isEnabled());
			assertFalse(panel.getShutdownCheck().isEnabled());
			panel.getEntryList().setSelectedIndex(2);
			assertFalse(panel.getShutdownCheck().isEnabled());
			panel.getEntryList().setSelectedIndex(6);
			assertTrue(panel.getShutdownCheck().isEnabled());
		});
	}

	@Test
	void masterBoxLocksEditing() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel.getEntryList().setSelectedIndex(0);
			// setSelected fires item listeners but no action listeners, so this changes the master
			// box without a click. Ticking it disables the list, the checks and the reset button,
			// and sets IniSettings.disableJobs to 1.
			button(panel, DisableJobsListener.class).setSelected(true);
			assertFalse(panel.getEntryList().isEnabled());
			assertFalse(panel.getLogCheck().isEnabled());
			assertFalse(button(panel, ResetEntryListener.class).isEnabled());
		});
		assertEquals(1, IniSettings.disableJobs);
	}

	@Test
	void clearResetsTheSelectedJobAndTheOtherButtonAllJobs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel.getEntryList().setSelectedIndex(0);
			panel.getEmailCheck().setSelected(true);
			panel.getEntryList().setSelectedIndex(4);
			panel.getEmailCheck().setSelected(true);
		});
		// Only job 4 is selected when the reset is confirmed, so job 4 loses its e-mail flag while
		// job 0 keeps it until all jobs are reset.
		clickAndConfirm(button(panel, ResetEntryListener.class));
		assertEquals(0, IniSettings.jobEntries[4].email);
		assertEquals(1, IniSettings.jobEntries[0].email);
		clickAndConfirm(button(panel, ResetAllEntriesListener.class));
		assertEquals(0, IniSettings.jobEntries[0].email);
	}

	@Test
	void closingTheConfirmationKeepsTheJobs() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			panel.getEntryList().setSelectedIndex(4);
			panel.getEmailCheck().setSelected(true);
		});
		// Each reset opens exactly one confirmation, and closing it by the window button must
		// leave job 4's e-mail flag at 1.
		assertEquals(1, clickAndClose(button(panel, ResetEntryListener.class)));
		assertEquals(1, IniSettings.jobEntries[4].email);
		assertEquals(1, clickAndClose(button(panel, ResetAllEntriesListener.class)));
		assertEquals(1, IniSettings.jobEntries[4].email);
	}
}
