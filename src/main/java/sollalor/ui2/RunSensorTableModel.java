package sollalor.ui2;

import javax.swing.table.AbstractTableModel;

/**
 * The run tab's table: the named sensors, listed as the sensors tab lists them.
 */
public final class RunSensorTableModel extends AbstractTableModel
{
	/**
	 * Every call goes to a private SensorTableModel, so both tabs show the same rows and columns.
	 */
	private final SensorTableModel sensors = new SensorTableModel();

	public int getRowCount()
	{
		return sensors.getRowCount();
	}

	public int getColumnCount()
	{
		return sensors.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return sensors.getColumnName(columnIndex);
	}

	public Class getColumnClass(int columnIndex)
	{
		return sensors.getColumnClass(columnIndex);
	}

	/**
	 * Cells stay read-only, since AbstractTableModel's isCellEditable returns false by default.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		return sensors.getValueAt(rowIndex, columnIndex);
	}
}
