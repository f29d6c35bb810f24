/*
 * Checks ParallelGroupsDialog, EventGroupDialog and OptionsDialog by building them on the event
 * dispatch thread, pressing their buttons and reading IniSettings.groupEntries. setUp resets those
 * statics with a new IniSettings. A modal JOptionPane raised by a dialog is answered by answer, a
 * Swing Timer whose ticks still run while the pane's own event loop blocks the click. Buttons are
 * found by their language text. onEdt rethrows whatever its block threw, so assertion failures
 * inside reach JUnit.
 */
package sollalor.ui2;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.EventDispatcher;
import sollalor.GroupEntry;
import sollalor.IniSettings;
import sollalor.Language;

/** Parallel groups (ParallelGroupsDialog) and their event groups (EventGroupDialog, OptionsDialog). */
class GroupsTest {

  @TempDir
  Path dir;

  /**
   * Parent for every dialog; it is never shown.
   */
  private final JFrame frame = new JFrame();

  @BeforeEach
  void setUp() throws Exception {
    // Set before IniSettings, so group and profile files are read and written in the temporary
    // directory.
    System.setProperty("user.dir", dir.toString());
    new IniSettings();
    Language.loadLanguage("UPSetup");
    // Two named UPS entries give the group editor rows to add.
    IniSettings.upsEntries[0].name = "UPS A";
    IniSettings.upsEntries[1].name = "UPS B";
  }

  /** Answers the next JOptionPane that shows up with the given value (text or option). */
  private static void answer(Object value) {
    // Created with no listener because the lambda must refer to timer in order to stop it.
    Timer timer = new Timer(50, null);
    timer.addActionListener(e -> {
      for (Window w : Window.getWindows()) {
        JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class, null) : null;
        if (pane != null) {
          // Stopped before answering, so one call answers exactly one pane.
          timer.stop();
          if (value instanceof String) {
            // A String is given as input and confirmed with OK; any other value, such as
            // CLOSED_OPTION or YES_OPTION, becomes the pane's value directly.
            pane.setInputValue(value);
            pane.setValue(JOptionPane.OK_OPTION);
          } else {
            pane.setValue(value);
          }
        }
      }
    });
    timer.start();
  }

  /** The first component of the given class, and with the given text if one is given. */
  private static <T extends Component> T find(Container c, Class<T> type, String text) {
    for (Component child : c.getComponents()) {
      // The text check casts to JButton, so text is only given when looking for buttons.
      if (type.isInstance(child) && (text == null || text.equals(((JButton) child).getText())))
        return type.cast(child);
      if (child instanceof Container) {
        T found = find((Container) child, type, text);
        if (found != null) return found;
      }
    }
    return null;
  }

  private static JButton button(Container c, int message) {
    return find(c, JButton.class, Language.getString(message));
  }

  private static void onEdt(Runnable r) throws Exception {
    // The array carries the throwable out of the lambda. Errors such as assertion failures are
    // rethrown as they are, and anything else is wrapped.
    Throwable[] failure = new Throwable[1];
    SwingUtilities.invokeAndWait(() -> {
      try { r.run(); } catch (Throwable t) { failure[0] = t; }
    });
    if (failure[0] instanceof Error) throw (Error) failure[0];
    if (failure[0] != null) throw new RuntimeException(failure[0]);
  }

  /** Group 0 with both UPS, as the editor finds it after loading. */
  private static void twoUpsGroup(int g, String name) {
    IniSettings.groupEntries[g].name = name;
    // Values 1 and 2 put both named UPS in the group, matching the {1, 2, 0, ...} the first test
    // expects after a reload.
    IniSettings.groupEntries[g].upsList[0] = 1;
    IniSettings.groupEntries[g].upsList[1] = 2;
  }

  /** The event-group dialog as the gear button (GroupEventsButtonListener) opens it on group {@code g}. */
  private EventGroupDialog openEvents(int g) {
    // The editor is never shown; its tree selection picks group g, and the dialog gets that node
    // and that group's events.
    ParallelGroupsDialog editor = new ParallelGroupsDialog(frame, "groups");
    JTree tree = ParallelGroupsDialog.getSettingsTree(editor);
    GroupTreeNode root = (GroupTreeNode) tree.getModel().getRoot();
    tree.setSelectionPath(new TreePath(((GroupTreeNode) root.getChildAt(g)).getPath()));
    GroupTreeNode selected = (GroupTreeNode) ParallelGroupsDialog.getSettingsTree(editor).getLastSelectedPathComponent();
    return new EventGroupDialog(frame, selected, IniSettings.groupEntries[selected.index].events);
  }

  /** A new record named {@code name} in slot 0, selected, with the action of list item 22 (type 31). */
  private static void newRecord(EventGroupDialog dialog, String name) {
    // answer is armed before the click, because the click opens a modal input pane that blocks
    // until the pane is answered.
    answer(name);
    button(dialog, 45).doClick();
    EventGroupDialog.getDetailTable(dialog).setRowSelectionInterval(0, 0);
    EventGroupDialog.getOptionList(dialog).setSelectedIndex(22);
    EventGroupDialog.getAddEventButton(dialog).doClick();
  }

  @Test
  void groupWithTwoUpsIsSavedToGroupFileAndLoadsBack() throws Exception {
    onEdt(() -> {
      ParallelGroupsDialog editor = new ParallelGroupsDialog(frame, "groups");
      ParallelGroupsDialog.getGroupEnableBox(editor).doClick();
      answer("Main room");
      ParallelGroupsDialog.getAddNodeButton(editor).doClick();
      ParallelGroupsDialog.getSettingsTree(editor).setSelectionRow(0);
      for (int i = 0; i < 2; i++) {
        // Row 0 is taken both times; the expected upsList {1, 2} relies on the first add taking
        // UPS A out of the available rows.
        ParallelGroupsDialog.getAvailableTable(editor).setRowSelectionInterval(0, 0);
        ParallelGroupsDialog.getAddMemberButton(editor).doClick();
      }
      ParallelGroupsDialog.getRedundancyCombo(editor).setSelectedIndex(1);
      ParallelGroupsDialog.getLowBatteryCheck(editor).doClick();
      ParallelGroupsDialog.getLowBatterySpinner(editor).setValue(5);
      // OK (message 1) applies and saves; the Help button beside it must not.
      button(editor, 1).doClick();
    });
    // OK is expected to have written group_00.ini and counted one enabled group.
    assertTrue(new File(dir.toFile(), "group_00.ini").exists());
    assertEquals(1, IniSettings.enabledGroups);

    // A fresh IniSettings clears the statics, so the checks below prove the values came back from
    // the file.
    new IniSettings();
    IniSettings.loadConfig();
    GroupEntry group = IniSettings.groupEntries[0];
    assertEquals("Main room", group.name);
    assertArrayEquals(new int[] {1, 2, 0, 0, 0, 0, 0, 0}, group.upsList);
    assertEquals(1, group.redundancyLevel);
    assertEquals(1, group.allowedBatteryShutdown);
    assertEquals(5, group.batteryRuntimeShutdown);

    // Selecting it (UPS-shutdown limit on, low-voltage limit off), then a group with no UPS and no
    // low-battery limit but the low-voltage and UPS-shutdown limits on, changes neither and shows
    // no message.
    group.upsShutdownDelay = 120;
    IniSettings.upsEntries[0].name = "UPS A";
    IniSettings.upsEntries[1].name = "UPS B";
    IniSettings.groupEntries[1].name = "Spare room";
    IniSettings.groupEntries[1].systemShutdownDelay = 30;
    IniSettings.groupEntries[1].upsShutdownDelay = 60;
    IniSettings.groupEntries[1].allowedUpsShutdown = 1;
    boolean[] messages = new boolean[1];
    // Disposes any dialog that shows and records it, so an unexpected message neither blocks the
    // test nor goes unnoticed.
    Timer closer = new Timer(50, e -> {
      for (Window w : Window.getWindows())
        if (w instanceof JDialog && w.isShowing()) { messages[0] = true; w.dispose(); }
    });
    closer.start();
    onEdt(() -> {
      ParallelGroupsDialog editor = new ParallelGroupsDialog(frame, "groups");
      JTree tree = ParallelGroupsDialog.getSettingsTree(editor);
      GroupTreeNode root = (GroupTreeNode) tree.getModel().getRoot();
      tree.setSelectionPath(new TreePath(((GroupTreeNode) root.getChildAt(0)).getPath()));
      assertTrue(ParallelGroupsDialog.getLowBatteryCheck(editor).isSelected());
      tree.setSelectionPath(new TreePath(((GroupTreeNode) root.getChildAt(1)).getPath()));
      assertFalse(ParallelGroupsDialog.getLowBatteryCheck(editor).isSelected());
      assertTrue(ParallelGroupsDialog.getUpsShutdownCheck(editor).isSelected());
    });
    closer.stop();
    assertFalse(messages[0]);
    // Selecting group 1 must leave its limits as they were set above.
    assertEquals(0, IniSettings.groupEntries[1].batteryRuntimeShutdown);
    assertEquals(0, IniSettings.groupEntries[1].allowedBatteryShutdown);
    assertEquals(60, IniSettings.groupEntries[1].upsShutdownDelay);
    assertEquals(1, IniSettings.groupEntries[1].allowedUpsShutdown);
    assertEquals(5, group.batteryRuntimeShutdown);
  }

  @Test
  void recordWithTwoActionsSavedToPrfLoadsBackTheSame() throws Exception {
    twoUpsGroup(0, "Main room");
    IniSettings.groupEntries[0].redundancyLevel = 1;
    File prf = new File(dir.toFile(), "events.prf");
    // Filled from the dialog's record by GroupCopier.copy, then kept outside the dialog to compare
    // with the reloaded record.
    EventDispatcher saved = new EventDispatcher(null);
    saved.job = new sollalor.JobEntry(null);
    onEdt(() -> {
      EventGroupDialog dialog = openEvents(0);
      newRecord(dialog, "On battery");
      EventDispatcher record = dialog.settings.entries[0];
      // The second action through the options dialog: list item 4, second option, count 3.
      OptionsDialog options = new OptionsDialog(frame, record, 1, 4);
      OptionsDialog.getRadioSecond(options).setSelected(true);
      OptionsDialog.getSpinner(options).setValue(3);
      button(options, 1).doClick();
      EventGroupDialog.getFlagBox(dialog).doClick();
      EventGroupDialog.getNameField(dialog).setText("/bin/true");
      sollalor.GroupCopier.copy(saved, record);
      dialog.saveRecords(prf);
    });
    // 31 comes from list item 22, as newRecord notes; 5 is the second action set through
    // OptionsDialog.
    assertArrayEquals(new int[] {31, 5, 0, 0, 0, 0}, saved.types);
    assertArrayEquals(new int[] {1, 103, 0, 0, 0, 0}, saved.priorities);
    assertEquals(Language.getString(303), new RowTableModel(saved).getValueAt(0, 0));

    onEdt(() -> {
      // Loading into group 1 shows the file carries the records independently of the group they
      // were saved from.
      twoUpsGroup(1, "Server room");
      EventGroupDialog dialog = openEvents(1);
      assertEquals(0, dialog.loadRecords(prf));
      EventDispatcher loaded = dialog.settings.entries[0];
      assertArrayEquals(saved.types, loaded.types);
      assertArrayEquals(saved.priorities, loaded.priorities);
      assertEquals("On battery", loaded.job.message);
      assertEquals(1, loaded.job.execute);
      assertEquals("/bin/true", loaded.job.file);
      assertEquals(saved.job.log, loaded.job.log);
      assertEquals(saved.job.logDelay, loaded.job.logDelay);
      assertEquals(1, EventGroupDialog.getDetailTable(dialog).getRowCount());
    });
  }

  @Test
  void closingTheDeleteConfirmationKeepsTheGroup() throws Exception {
    twoUpsGroup(0, "Main room");
    onEdt(() -> {
      ParallelGroupsDialog editor = new ParallelGroupsDialog(frame, "groups");
      ParallelGroupsDialog.getSettingsTree(editor).setSelectionRow(0);
      // Closing the confirmation instead of answering Yes is expected to keep the group.
      answer(JOptionPane.CLOSED_OPTION);
      ParallelGroupsDialog.getRemoveNodeButton(editor).doClick();
    });
    assertEquals("Main room", IniSettings.groupEntries[0].name);
  }

  @Test
  void cyrillicRecordLoadsBackAndActionDoubleClickWithNoRecordSelectedIsIgnored() throws Exception {
    twoUpsGroup(0, "Main room");
    File prf = new File(dir.toFile(), "events.prf");
    onEdt(() -> {
      EventGroupDialog dialog = openEvents(0);
      // Cyrillic text in both the message and the path must survive the save and load.
      newRecord(dialog, "Сеть пропала");
      EventGroupDialog.getFlagBox(dialog).doClick();
      EventGroupDialog.getNameField(dialog).setText("/opt/сценарий.sh");
      dialog.saveRecords(prf);
      assertEquals(0, dialog.loadRecords(prf));
      assertEquals("Сеть пропала", dialog.settings.entries[0].job.message);
      assertEquals("/opt/сценарий.sh", dialog.settings.entries[0].job.file);
      // The open and save choosers list folders, so the user can go into one.
      assertTrue(new ProfileFileFilter(dialog).accept(dir.toFile()));
      JTable actions = EventGroupDialog.getEventTable(dialog);
      // The selection is cleared so the double click arrives with no record selected; the test
      // passes if nothing is thrown.
      EventGroupDialog.getDetailTable(dialog).clearSelection();
      actions.setRowSelectionInterval(0, 0);
      // A two-click MOUSE_CLICKED with button 1 at (5, 5).
      actions.dispatchEvent(new MouseEvent(actions, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
    });
  }

  @Test
  void okWritesTheRecordsIntoTheGroupTheDialogWasOpenedOn() throws Exception {
    twoUpsGroup(0, "Main room");
    twoUpsGroup(1, "Server room");
    onEdt(() -> {
      EventGroupDialog dialog = openEvents(1);
      newRecord(dialog, "Overload");
      // Message 1 is the OK button.
      button(dialog, 1).doClick();
    });
    EventDispatcher written = IniSettings.groupEntries[1].events.entries[0];
    assertEquals("Overload", written.job.message);
    assertEquals(31, written.types[0]);
    // Group 0's first record must stay untouched, with an empty message.
    assertEquals("", IniSettings.groupEntries[0].events.entries[0].job.message);
  }

  @Test
  void removingARecordWhenAll64AreNamedFreesTheLastSlot() throws Exception {
    twoUpsGroup(0, "Main room");
    // All 64 slots are named, with a nonzero first type.
    for (int i = 0; i < 64; i++) {
      IniSettings.groupEntries[0].events.entries[i].job.message = "Record " + i;
      IniSettings.groupEntries[0].events.entries[i].types[0] = 1;
    }
    onEdt(() -> {
      EventGroupDialog dialog = openEvents(0);
      EventGroupDialog.getDetailTable(dialog).setRowSelectionInterval(0, 0);
      // The first removal is answered by closing the pane and must keep all 64 rows. The second is
      // answered with Yes and leaves 63. Record 63 then sits at index 62, since the records after
      // the removed one move down a slot.
      answer(JOptionPane.CLOSED_OPTION);
      EventGroupDialog.getRemoveButton(dialog).doClick();
      assertEquals(64, EventGroupDialog.getDetailTable(dialog).getRowCount());
      answer(JOptionPane.YES_OPTION);
      EventGroupDialog.getRemoveButton(dialog).doClick();
      assertEquals(63, EventGroupDialog.getDetailTable(dialog).getRowCount());
      assertEquals("Record 63", dialog.settings.entries[62].job.message);
    });
  }
}
