/*
 * Serves the ScheduledEventsDialog's arrays to its JTable, with three fixed columns and rowCount
 * rows.
 */
package sollalor;

import javax.swing.table.AbstractTableModel;

final class ScheduledEventsTableModel extends AbstractTableModel {

   private final ScheduledEventsDialog dialog;


   ScheduledEventsTableModel(ScheduledEventsDialog dialog) {
      this.dialog = dialog;
   }

   public final int getColumnCount() {
      return 3;
   }

   public final int getRowCount() {
      return dialog.rowCount;
   }

   public final Object getValueAt(int row, int column) {
      // The lookup has no bounds check, so row must stay below rowCount, which is at most 100.
      return dialog.rows[row][column];
   }

   public final String getColumnName(int column) {
      return dialog.columnNames[column];
   }
}
