/*
 * Exposes UpsEventDialog's shared rows, rowCount and columnNames to a JTable, reading them on each
 * call so a reload or clear shows on the next repaint.
 */
package sollalor;

import javax.swing.table.AbstractTableModel;

final class EventTableModel extends AbstractTableModel
 {
  private final UpsEventDialog dialog;



  EventTableModel(UpsEventDialog dialog)
   {
    super();
    this.dialog = dialog;
   }



  public final int getColumnCount()
   {
    return 5;
   }



  public final int getRowCount()
   {
    return dialog.rowCount;
   }



  public final Object getValueAt(int row, int column)
   {
    return dialog.rows[row][column];
   }



  public final String getColumnName(int column)
   {
    return dialog.columnNames[column];
   }
 }
