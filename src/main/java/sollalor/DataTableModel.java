package sollalor;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed directly by the dialog's rows array, so any change to rows or rowCount shows
 * up on the next repaint.
 */
final class DataTableModel extends AbstractTableModel
{
  /*
   * The dialog whose rows and column names are shown
   */
  private final UpsDataDialog dialog;



  /**
   * The constructor
   */
  DataTableModel(UpsDataDialog dialog)
  {
    super();
    this.dialog = dialog;
  }



  /**
   * The method required by the {@code TableModel} implemented by
   * the {@code AbstractTableModel}.
   *
   * @return the number of columns in the table
   */
  public final int getColumnCount()
  {
    // Must match the 12 entries of columnNames and the width of rows.
    return 12;
  }



  /**
   * The method required by the {@code TableModel} implemented by
   * the {@code AbstractTableModel}.
   *
   * @return the number of rows in the table
   */
  public final int getRowCount()
  {
    // Uses the dialog's rowCount, so rows beyond it are never asked for even though the array
    // holds 100000.
    return dialog.rowCount;
  }



  /**
   * The method required by the {@code TableModel} implemented by
   * the {@code AbstractTableModel}.
   *
   * @param row the row of the cell value to be returned.
   *
   * @param col the column of the cell value to be returned.
   *
   * @return the value of the cell
   */
  public final Object getValueAt(final int row, final int col)
  {
    return dialog.rows[row][col];
  }



  /**
   * The method required by the {@code TableModel} implemented by
   * the {@code AbstractTableModel}.  We override the inherited
   * method to return the column names for the table.
   *
   * @param col the column index
   *
   * @return the name of the column
   */
  public final String getColumnName(final int col)
  {
    // Returns the localized names set in initComponents, which JTable.getColumn matches against.
    return dialog.columnNames[col];
  }
}
