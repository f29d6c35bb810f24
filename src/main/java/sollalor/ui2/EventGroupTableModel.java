package sollalor.ui2;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.EventTable;
import sollalor.Language;

/** Model for displaying event group table data. */
public final class EventGroupTableModel
  implements TableModel
{
  /** Event groups shown in the table. */
  private EventTable data;
  /** Event group info icon. */
  private ImageIcon icon;

  /**
   * The icon is loaded once, and every row of column 0 shares it.
   */
  public EventGroupTableModel(EventTable data)
  {
    try
    {
      // The path resolves relative to sollalor.Upsetup's package, so the image must be at
      // sollalor/images/scroll.png on the classpath.
      this.icon = new ImageIcon(Class
        .forName("sollalor.Upsetup")
        .getResource("images/scroll.png"));
    }
    catch(ClassNotFoundException x)
    {
      // can't happen
      throw new NoClassDefFoundError(x.getMessage());
    }
    
    this.data = data;
  }

  /** Return the number of event groups. */
  public final int getRowCount()
  {
    int count = 0;
    // Counts named groups. getValueAt uses the row as the slot index, which relies on named groups
    // being contiguous from slot 0.
    for(int i = 0; i < this.data.entries.length; i ++)
      if(this.data.entries[i].job.message.length() > 0)
        count ++;
    return count;
  }

  /** Return 3 columns. */
  public final int getColumnCount()
  { return 3; }

  public final String getColumnName(int col)
  {
    switch(col)
    {
      case 1:  return Language.getString(164);
      case 2:  return Language.getString(101);
      // Column 0 shows only the icon, so it and any column past 2 get a blank header.
      default: return " ";
    }
  }

  /**
   * Column 0 reports ImageIcon so the table draws the icon rather than its text.
   */
  public final Class getColumnClass(int col)
  {
    if(col == 0)
    {
      return ImageIcon.class;
    }
    return String.class;
  }

  public final boolean isCellEditable(int row, int col)
  { return false; }

  public final Object getValueAt(int row, int col)
  {
    switch(col)
    {
      case 0: return this.icon;
      // Labels count from 1, so row 0 shows message 164 followed by "1".
      case 1: return Language.getString(164) + " " + (row + 1);
      // Column 2 shows the stored group name for the slot with the same index as the row.
      default: return this.data.entries[row].job.message;
    }
  }

  /**
   * Cells are never editable, so table edits never reach this model.
   */
  public final void setValueAt(Object data, int row, int col)
  { }

  /**
   * No listeners are kept, so this model never tells the table that its data changed.
   */
  public final void addTableModelListener(TableModelListener l) {}
  public final void removeTableModelListener(TableModelListener l) {}
}
