/*
 * Read-only three-column table model over an EventTable: a fixed icon, a numbered label and each
 * entry's job message. The row count counts entries with a non-empty message, while getValueAt
 * reads entries by row position, so rows line up with entries when those entries come first. The
 * listener methods keep nothing, so a changed table is shown by setting a new model.
 */
package sollalor.panels;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Upsetup;
import sollalor.Language;
import sollalor.EventTable;

public final class RowTableModel implements TableModel {

    private EventTable rows;
    private ImageIcon icon;

    public RowTableModel(EventTable table) {
        icon = new ImageIcon(Upsetup.class.getResource("images/scroll.png"));
        rows = table;
    }

    public final int getRowCount() {
        // Three entries of which one has a zero-length message give 2 rows.
        int count = 0;
        for (int x = 0; x < rows.entries.length; x++)
            if (rows.entries[x].job.message.length() > 0)
                count++;
        return count;
    }

    public final int getColumnCount() {
        return 3;
    }

    public final String getColumnName(int column) {
        switch(column) {
            case 1:
                return Language.getString(164);
            case 2:
                return Language.getString(101);
        }
        return " ";
    }

    /**
     * Reporting ImageIcon for column 0 lets JTable's default renderer draw the icon rather than
     * its text.
     */
    public final Class getColumnClass(int column) {
        if (column == 0) {
            return ImageIcon.class;
        }
        return String.class;
    }

    public final boolean isCellEditable(int row, int column) { return false; }

    public final Object getValueAt(int row, int column) {
        switch(column) {
            case 0: return icon;
            // Row 0 shows message 164 followed by " 1".
            case 1: return Language.getString(164) + " " + (row + 1);
        }
        return rows.entries[row].job.message;
    }

    public final void setValueAt(Object o, int row, int column) { }

    public final void addTableModelListener(TableModelListener tableModelListener) { }

    public final void removeTableModelListener(TableModelListener tableModelListener) { }
}
