/*
 * Builds a modal table of scheduled events for the next 100 days by stepping through every minute
 * in that span and testing each active schedule entry against it. Each matching minute that is not
 * the entry's last run is passed to EventDispatcher.dispatch. If fewer than 100 rows are filled,
 * it also gets a row with its date and time, the primary UPS name and an action text. Rows live in
 * a fixed 100 by 3 array, and the static rowIndex counts them. ScheduledEventsTableModel reads
 * rows, rowCount and columnNames directly.
 */
package sollalor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class ScheduledEventsDialog extends JDialog {

   /**
    * maxRows sizes the rows array. The stop check in addEventsAt uses the literal 100, which
    * matches it.
    */
   private int maxRows = 100;
   final String[] columnNames;
   String[][] rows;
   /**
    * rowCount stays 0 until the scan in initComponents ends, and the table model reports this
    * value as its row count.
    */
   int rowCount;
   private JButton closeButton;
   private JTable table;
   private JScrollPane scrollPane;
   private JRootPane contentRoot;
   private AbsoluteLayout rootLayout;
   /**
    * rowIndex is static, so all instances share it. initComponents resets it to 0 before each
    * scan.
    */
   private static int rowIndex = 0;


   public ScheduledEventsDialog(Frame owner, String title) {
      super(owner, title, true);
      this.columnNames = new String[]{"Event", "Name", "Action"};
      this.rows = new String[this.maxRows][3];
      this.closeButton = new JButton();
      this.contentRoot = new JRootPane();
      this.rootLayout = new AbsoluteLayout();

      try {
         this.getContentPane().setLayout(new AbsoluteLayout());
         this.initComponents();
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.pack();
   }

   private void initComponents() {
      this.contentRoot.setLayout(this.rootLayout);
      this.getContentPane().add(this.contentRoot, new AbsoluteConstraints(0, 0, -1, -1));
      this.setResizable(false);
      this.contentRoot.setPreferredSize(new Dimension(440, 340));
      this.closeButton.setText(Language.getString(236));
      this.closeButton.addActionListener(new ScheduledEventsCloseAction(this));
      // The headers are replaced with language strings before the table is built. getColumn below
      // finds columns by these same header texts.
      this.columnNames[0] = Language.getString(209);
      this.columnNames[1] = Language.getString(68);
      this.columnNames[2] = Language.getString(69);
      this.table = new JTable(new ScheduledEventsTableModel(this));
      this.table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      this.table.setBorder(new BevelBorder(BevelBorder.LOWERED));
      this.table.setRowSelectionAllowed(true);
      this.table.setColumnSelectionAllowed(false);
      this.table.setShowHorizontalLines(false);
      this.table.setShowVerticalLines(false);
      this.table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.table.setShowGrid(true);
      this.table.getColumn(Language.getString(209)).setPreferredWidth(100);
      this.table.getColumn(Language.getString(68)).setPreferredWidth(100);
      this.table.getColumn(Language.getString(69)).setPreferredWidth(250);
      this.scrollPane = new JScrollPane(this.table);
      this.scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
      rowIndex = 0;
      // scan the next 100 days minute by minute for scheduled events
      long now = System.currentTimeMillis() / 1000L;
      long end;
      // 8640000 seconds is 100 days. If the addition overflows, end falls back to now and the loop
      // does not run.
      if((end = now + 8640000L) < now) {
         end = now;
      }

      rowIndex = 0;

      // The scan covers 144000 one-minute steps, 100 days times 1440 minutes, and each step checks
      // every schedule entry.
      for(long time = now; time < end; time += 60L) {
         this.addEventsAt(time);
      }

      // The row count is set only after the scan, so the table shows all found rows at once.
      this.rowCount = rowIndex;
      Upsetup.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      this.contentRoot.add(this.closeButton, new AbsoluteConstraints(170, 300, 100, 30));
      this.contentRoot.add(this.scrollPane, new AbsoluteConstraints(10, 10, 420, 280));
      Upsetup.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }

   /**
    * Checks all schedule entries against the minute holding time and adds a row for each match.
    */
   private void addEventsAt(long time) {
      GregorianCalendar entryCalendar = new GregorianCalendar();
      GregorianCalendar slotCalendar = new GregorianCalendar();
      // The time is rounded down to the start of its minute: 125 s becomes 120 s.
      long slotTime = time / 60L * 60L;
      slotCalendar.setTime(new Date(slotTime * 1000L));

      for(int entry = 0; entry < IniSettings.scheduleEntries.length; ++entry) {
         if(IniSettings.scheduleEntries[entry].active > 0) {
            long startTime = IniSettings.scheduleEntries[entry].startTime;
            entryCalendar.setTime(new Date(startTime * 1000L));
            boolean matches = false;
            // Recurrence 1 needs the same date and time, 2 the same time each day, 3 the same time
            // on a weekday and 4 the same time on a day of the month. Any other value never
            // matches.
            switch(IniSettings.scheduleEntries[entry].recurrence) {
            case 1:
               if(slotCalendar.get(Calendar.DAY_OF_MONTH) == entryCalendar.get(Calendar.DAY_OF_MONTH) && slotCalendar.get(Calendar.MONTH) == entryCalendar.get(Calendar.MONTH) && slotCalendar.get(Calendar.YEAR) == entryCalendar.get(Calendar.YEAR) && slotCalendar.get(Calendar.HOUR_OF_DAY) == entryCalendar.get(Calendar.HOUR_OF_DAY) && slotCalendar.get(Calendar.MINUTE) == entryCalendar.get(Calendar.MINUTE)) {
                  matches = true;
               }
               break;
            case 2:
               if(slotCalendar.get(Calendar.HOUR_OF_DAY) == entryCalendar.get(Calendar.HOUR_OF_DAY) && slotCalendar.get(Calendar.MINUTE) == entryCalendar.get(Calendar.MINUTE)) {
                  matches = true;
               }
               break;
            case 3:
               // Calendar numbers Sunday as 1, so a stored weekday of 0 matches Sunday and 6
               // matches Saturday.
               if(slotCalendar.get(Calendar.HOUR_OF_DAY) == entryCalendar.get(Calendar.HOUR_OF_DAY) && slotCalendar.get(Calendar.MINUTE) == entryCalendar.get(Calendar.MINUTE) && slotCalendar.get(Calendar.DAY_OF_WEEK) == IniSettings.scheduleEntries[entry].weekday + 1) {
                  matches = true;
               }
               break;
            case 4:
               // In this case the weekday field holds a day of the month and is compared without
               // an offset.
               if(slotCalendar.get(Calendar.HOUR_OF_DAY) == entryCalendar.get(Calendar.HOUR_OF_DAY) && slotCalendar.get(Calendar.MINUTE) == entryCalendar.get(Calendar.MINUTE) && slotCalendar.get(Calendar.DAY_OF_MONTH) == IniSettings.scheduleEntries[entry].weekday) {
                  matches = true;
               }
            }

            // An entry whose last run falls in this same minute is skipped, because both times are
            // compared as whole minutes.
            if(matches && IniSettings.scheduleEntries[entry].lastRunTime / 60L == slotTime / 60L) {
               matches = false;
            }

            if(matches) {
               // Dispatch happens before the row check, so it also runs for matches after the rows
               // are full.
               EventDispatcher.dispatch(IniSettings.schedulePrimary, IniSettings.scheduleEntries[entry]);
               int row = rowIndex;

               GregorianCalendar rowCalendar = new GregorianCalendar();
               rowCalendar.setTime(new Date(time * 1000L));
               // The text is built as DD.MM.YYYY HH:MM with zero padding. For example, day 5,
               // month index 2, hour 9 and minute 7 give "05.03.", then the year, then " 09:07".
               if(row < rows.length) {
                  rows[row][0] = "";
                  if(rowCalendar.get(Calendar.DAY_OF_MONTH) < 10) {
                     rows[row][0] += "0";
                  }

                  rows[row][0] += rowCalendar.get(Calendar.DAY_OF_MONTH) + ".";
                  if(rowCalendar.get(Calendar.MONTH) + 1 < 10) {
                     rows[row][0] += "0";
                  }

                  // Calendar.MONTH counts from 0, so 1 is added for display.
                  rows[row][0] += rowCalendar.get(Calendar.MONTH) + 1 + ".";
                  if(rowCalendar.get(Calendar.YEAR) < 10) {
                     rows[row][0] += "0";
                  }

                  rows[row][0] += rowCalendar.get(Calendar.YEAR) + " ";
                  if(rowCalendar.get(Calendar.HOUR_OF_DAY) < 10) {
                     rows[row][0] += "0";
                  }

                  rows[row][0] += rowCalendar.get(Calendar.HOUR_OF_DAY) + ":";
                  if(rowCalendar.get(Calendar.MINUTE) < 10) {
                     rows[row][0] += "0";
                  }

                  rows[row][0] += rowCalendar.get(Calendar.MINUTE);
                  // The name and the action column come from schedulePrimary, not from the matched
                  // entry.
                  rows[row][1] = IniSettings.upsEntries[IniSettings.schedulePrimary.index].name;
                  switch(IniSettings.schedulePrimary.action) {
                  case 1:
                     rows[row][2] = Language.getString(273);
                     break;
                  case 2:
                     rows[row][2] = Language.getString(274);
                     break;
                  case 3:
                     rows[row][2] = Language.getString(142);
                     break;
                  case 4:
                     rows[row][2] = Language.getString(275);
                     break;
                  case 5:
                     rows[row][2] = Language.getString(276);
                     break;
                  case 6:
                     rows[row][2] = Language.getString(277);
                     break;
                  case 7:
                     rows[row][2] = Language.getString(72);
                     break;
                  default:
                     rows[row][2] = Language.getString(278);
                  }

                  rowIndex = row + 1;
               }

               // At 100 rows the method returns without checking the remaining entries for this
               // minute. Later minutes still call this method.
               if(rowIndex >= 100) {
                  return;
               }
            }
         }
      }

   }

   /**
    * Called by ScheduledEventsCloseAction.
    */
   final void close() {
      this.dispose();
   }

}
