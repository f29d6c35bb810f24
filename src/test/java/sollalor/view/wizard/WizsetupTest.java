/*
 * Tests that drive the setup wizard on the Swing event thread: open() builds it, Next is clicked
 * through the pages, and the visible card, the stage counter and the written sollalor.ini are
 * checked. Option panes the wizard shows are answered by a timer from answer(), which records each
 * message. The timer has to be started before the click that opens a pane, because that click does
 * not return until the pane is closed. A System.exit call is turned into a SecurityException by
 * NoExit and reaches the test wrapped in an InvocationTargetException from invokeAndWait.
 */
package sollalor.view.wizard;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;

/** The wizard from behind main's key prompt: settings and [Wizsetup] texts loaded, then new Wizsetup(). */
class WizsetupTest
{
	@TempDir
	Path dir;

	private Wizsetup wizard;
	private Timer answerer;

	@BeforeEach
	void setUp() throws Exception
	{
		System.setProperty("user.dir", dir.toString());
		Files.writeString(dir.resolve("lang_00.ini"), "English\n[UPSetup]\n[UPSView]\n[Wizsetup]\n");
		// The language index is static, so it is reset here to keep a choice made by one test from
		// carrying over to the next.
		IniSettings.language = 0;
		new IniSettings();
		assertEquals(0, IniSettings.loadConfig());
		assertEquals(0, Language.loadLanguage("[Wizsetup]"));
	}

	@AfterEach
	void tearDown() throws Exception
	{
		// Stops the timer so it does not keep answering dialogs opened by later tests.
		if (answerer != null)
			answerer.stop();
		// Removes NoExit again, since the security manager is global to the JVM.
		System.setSecurityManager(null);
		if (wizard != null)
			SwingUtilities.invokeAndWait(wizard::dispose);
	}

	@Test
	void nextPathFinishYesSavesStationPowerAndLanguage() throws Exception
	{
		// A second language file in the directory makes the language box list two entries.
		Files.writeString(dir.resolve("lang_01.ini"), "Deutsch\n[Wizsetup]\n");
		open();
		WizardPanel wp = Wizsetup.getPagesPanel(wizard);
		edt(() -> {
			JComboBox<?> langs = find(wp.languagePage, JComboBox.class).get(0);
			assertEquals(2, langs.getItemCount());
			assertEquals("English", langs.getSelectedItem());
			langs.setSelectedItem("Deutsch");
			click();
			List<JTextField> fields = find(wp.stationPage, JTextField.class);
			fields.get(0).setText("Station 1");
			fields.get(1).setText("SENTRX4ABCDE");
			// The second radio button together with the address in field 3 produces Connection=3
			// and IPAddress in [UPS_00].
			find(wp.stationPage, JRadioButton.class).get(1).setSelected(true);
			fields.get(3).setText("127.0.0.1");
			click();
			List<JCheckBox> checks = find(wp.powerPage, JCheckBox.class);
			List<JSpinner> spinners = find(wp.powerPage, JSpinner.class);
			// Boxes 0 and 2 with their spinners give SystemShutDelayAllow=1 with delay 30 and
			// UPSShutdown=1 with delay 60; box 1 stays clear, so SystemShutLeadAllow=0.
			checks.get(0).setSelected(true);
			spinners.get(0).setValue(30);
			checks.get(2).setSelected(true);
			spinners.get(2).setValue(60);
			click();
			assertTrue(find(wp, FinishPanel.class).get(0).isVisible());
		});
		// Both expected panes, messages 45 and then 49, are answered yes, and the wizard then
		// exits with status 0.
		List<String> asked = answer(JOptionPane.YES_OPTION);
		NoExit noExit = new NoExit();
		System.setSecurityManager(noExit);
		// The exit happens inside invokeAndWait, so the SecurityException arrives as the cause of
		// an InvocationTargetException; the file is read afterwards, so it was written before the
		// exit.
		InvocationTargetException e = assertThrows(InvocationTargetException.class, this::next);
		assertEquals("exit 0", e.getCause().getMessage());
		assertEquals(List.of(Language.getString(45), Language.getString(49)), asked);

		String ini = Files.readString(dir.resolve("sollalor.ini"));
		String system = section(ini, "[System]");
		String ups = section(ini, "[UPS_00]");
		assertTrue(system.contains("Language=1\r\n"), system);
		for (String line : new String[] {"Name=\"Station 1\"", "Type=\"SENTRX4ABCDE\"", "Connection=3",
				"IPAddress=\"127.0.0.1\"", "SystemShutDelayAllow=1", "SystemShutdownDelay=30",
				"SystemShutLeadAllow=0", "SystemShutdownLead=1", "UPSShutdown=1", "UPSShutdownDelay=60"})
			assertTrue(ups.contains("\r\n" + line + "\r\n"), line + " in " + ups);
	}

	@Test
	void finishYesThatCannotSaveShowsErrorAndStaysOnFinishCard() throws Exception
	{
		open();
		WizardPanel wp = Wizsetup.getPagesPanel(wizard);
		edt(() -> {
			click();
			List<JTextField> fields = find(wp.stationPage, JTextField.class);
			fields.get(0).setText("Station 1");
			fields.get(1).setText("SENTRX4ABCDE");
			click();
			click();
		});
		// sollalor.ini is replaced by a directory of the same name so the save fails.
		Files.deleteIfExists(dir.resolve("sollalor.ini"));
		Files.createDirectory(dir.resolve("sollalor.ini"));
		List<String> asked = answer(JOptionPane.YES_OPTION);
		System.setSecurityManager(new NoExit());
		// No exit follows the failed save, so this click returns normally after message 333 and
		// the wizard stays at stage 4.
		next();
		assertEquals(List.of(Language.getString(45), Language.getString(333)), asked);
		edt(() -> {
			assertTrue(find(wp, FinishPanel.class).get(0).isVisible());
			assertEquals(4, wizard.stage);
		});
	}

	@Test
	void invalidModelCodeKeepsStationPageWithWarning() throws Exception
	{
		open();
		WizardPanel wp = Wizsetup.getPagesPanel(wizard);
		edt(() -> {
			click();
			List<JTextField> fields = find(wp.stationPage, JTextField.class);
			fields.get(0).setText("Station 1");
			fields.get(1).setText("SENTRX5ABCDE");
		});
		// The model warning 56 is answered with OK, and the wizard must stay on the station page
		// at stage 2.
		List<String> warned = answer(JOptionPane.OK_OPTION);
		next();
		assertEquals(List.of(Language.getString(56)), warned);
		edt(() -> {
			assertTrue(wp.stationPage.isVisible());
			assertEquals(2, wizard.stage);
		});
	}

	@Test
	void backFromStationPageReturnsToLanguagePageAndStays() throws Exception
	{
		open();
		WizardPanel wp = Wizsetup.getPagesPanel(wizard);
		AbstractButton back = Wizsetup.getPrevButton(wizard);
		edt(() -> {
			// Back is disabled on the first page, and a second Back on the language page keeps
			// stage 1.
			assertFalse(back.isEnabled());
			click();
			assertTrue(wp.stationPage.isVisible());
			back.doClick();
			assertTrue(wp.languagePage.isVisible());
			back.doClick();
			assertTrue(wp.languagePage.isVisible());
			assertEquals(1, wizard.stage);
			assertFalse(back.isEnabled());
		});
	}

	private void open() throws Exception
	{
		edt(() -> wizard = new Wizsetup());
	}

	private void next() throws Exception
	{
		edt(this::click);
	}

	private void click()
	{
		Wizsetup.getNextButton(wizard).doClick();
	}

	/** Answers every option pane dialog that opens with the given value; returns their messages. */
	private List<String> answer(int value)
	{
		List<String> messages = new ArrayList<>();
		// The timer fires on the event thread every 100 ms, including while a modal pane blocks
		// the click that opened it, so messages is only touched on that thread.
		answerer = new Timer(100, ev -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing())
				{
					JOptionPane pane = find((JDialog) w, JOptionPane.class).get(0);
					messages.add(String.valueOf(pane.getMessage()));
					// Setting the pane's value closes the dialog that a JOptionPane show method
					// opened.
					pane.setValue(value);
				}
		});
		answerer.start();
		return messages;
	}

	/**
	 * Lets test steps throw checked exceptions, unlike Runnable.
	 */
	private interface Step
	{
		void run() throws Exception;
	}

	private static void edt(Step step) throws Exception
	{
		// Runtime exceptions and errors such as assertion failures are rethrown as they are, so
		// their type survives inside the InvocationTargetException; checked ones are wrapped
		// first.
		SwingUtilities.invokeAndWait(() -> {
			try
			{
				step.run();
			}
			catch (RuntimeException | Error e)
			{
				throw e;
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Depth-first in component order, which the tests rely on when they take get(0), get(1) and so
	 * on; a matching component is not searched further, so matches nested inside it are not
	 * returned.
	 */
	private static <T> List<T> find(Container root, Class<T> type)
	{
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents())
		{
			if (type.isInstance(c))
				found.add(type.cast(c));
			else if (c instanceof Container)
				found.addAll(find((Container) c, type));
		}
		return found;
	}

	/**
	 * Returns from the header through the CRLF before the next bracketed header, or to the end of
	 * the text; for "[A]\r\nx=1\r\n[B]" it gives "[A]\r\nx=1\r\n", so every key line sits between
	 * two CRLFs.
	 */
	private static String section(String ini, String name)
	{
		int start = ini.indexOf(name + "\r\n");
		assertTrue(start >= 0, name + " missing");
		int end = ini.indexOf("\r\n[", start);
		return ini.substring(start, end < 0 ? ini.length() : end + 2);
	}

	/** Turns the wizard's System.exit into an exception the test can catch. */
	private static final class NoExit extends SecurityManager
	{
		/**
		 * Allows every permission, so once installed the manager refuses only checkExit.
		 */
		@Override
		public void checkPermission(Permission p)
		{
		}

		@Override
		public void checkExit(int status)
		{
			throw new SecurityException("exit " + status);
		}
	}
}
