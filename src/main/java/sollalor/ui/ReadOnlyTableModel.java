package sollalor.ui;

import javax.swing.table.DefaultTableModel;

/*****************************************************************************
 * ReadOnlyTableModel
 *****************************************************************************/

public final class ReadOnlyTableModel extends DefaultTableModel {

  /*************************************************************************
   * Creates a ReadOnlyTableModel
   *
   * @param columns
   *                column headers
   * @param rows
   *                ignored; the model always starts with two rows
   */

  public ReadOnlyTableModel(String[] columns, int rows) {
    // The row count argument is ignored; the table always starts with two empty rows.
    super(columns, 2);
  }

  /*************************************************************************
   * Indicates whether a table cell can be edited
   *
   * @param row
   *                row number
   * @param column
   *                column number
   * @return always returns <CODE>false</CODE>
   */

  public final boolean isCellEditable(int row, int column) {
    // No cell can ever be edited from the table, whatever row or column is given.
    return false;
  }
}
