/*
 * Serves the data-log dialog's rows and headers as a 12-column table without copying them, so the
 * dialog's updates appear at the next repaint.
 */
package sollalor;

import javax.swing.table.AbstractTableModel;

/**
 * Table model backed by the data-log dialog's rows array.
 */
final class DataLogTableModel 
        extends AbstractTableModel 
        {
	private final DataLogDialog dialog;

	DataLogTableModel( DataLogDialog dialog ) 
	        {
		this.dialog = dialog;
		}

	public final int getColumnCount() 
	        {
		return 12;
		}

	public final int getRowCount() 
	        {
		// Setting rowCount to 0 hides every row.
		return dialog.rowCount;
		}

	public final Object getValueAt( int row, int col ) 
	        {
		return dialog.rows[ row ][ col ];
		}

	public final String getColumnName( int col ) 
	        {
		return dialog.headers[ col ];
		}
	}
