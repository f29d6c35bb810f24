/*
 * Presents an EventDispatcher's entries as a read-only two-column table: a localized action name
 * taken from types and a priority description taken from priorities. The row count is the number
 * of positive types, and row n reads types[n] and priorities[n].
 */
package sollalor.ui2;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Language;
import sollalor.EventDispatcher;

/** Model for displaying the main option table data. */
public final class RowTableModel
  implements TableModel
{
  /** Source of the table rows. */
  private EventDispatcher record;

  public RowTableModel(EventDispatcher record) { this.record = record; }

  public final int getRowCount()
  {
    int count = 0;
    // Entries whose type is zero or below are not counted.
    for(int i = 0; i < record.types.length; i ++) if(record.types[i] > 0) count ++;
    return count;
  }

  public final int getColumnCount() { return 2; }

  public final String getColumnName(int col)
  {
    switch(col)
    {
      case 1:  return Language.getString(164);
      default: return Language.getString(170);
    }
  }

  /**
   * Every column holds strings.
   */
  public final Class getColumnClass(int col)
  {
    return String.class;
  }

  public final boolean isCellEditable(int row, int col)
  { return false; }
  
  public final Object getValueAt(int row, int col)
  {
    switch(col)
    {
      // Types are stored one higher than their code, so a type of 31 gives code 30 and string 303,
      // and 32 gives 304.
      case 0: switch(record.types[row] - 1)
              {
                case 30:
                    return Language.getString(303);
                case 31:
                    return Language.getString(304);
                // Normal output
                default:
                    // Other types map onto a run of strings from 79: type 1 gives string 79 and
                    // type 5 gives string 83.
                    return Language.getString(79 + record.types[row] - 1);
              }
      default:
              switch(record.priorities[row])
              {
                // 0xFE and 0xFF pick fixed strings and are matched before the range test, since
                // both are above 100.
                case 0xFE:
                    return Language.getString(307);
                case 0xFF:
                    return Language.getString(306);
                default:
                    // Values above 100 show string 308 with the value less 100, so 105 shows 5;
                    // values up to 100 show string 309 with the raw value.
                    if(record.priorities[row] > 100)
                      return Language.getString(308) + " "
                        + (record.priorities[row] - 100);
                    else
                      return Language.getString(309) + " "
                        + record.priorities[row];
              }
    }
  }

  /**
   * Edits are dropped; isCellEditable reports false for every cell.
   */
  public final void setValueAt(Object data, int row, int col) { }

  public final void addTableModelListener(TableModelListener l) {}
  public final void removeTableModelListener(TableModelListener l) {}
}
