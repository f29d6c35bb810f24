package sollalor.ui2;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Messages;
import sollalor.Settings;
import sollalor.Upsetup;

/**
 * Read-only five-column list of named sensors.
 */
public final class BasicEventTableModel implements TableModel
{
	private ImageIcon sensorIcon;

	public int getRowCount()
	{
		int cnt = 0;
		// The row index is used directly as the index into Settings.sensors.
		for (int i=0; i < Settings.sensors.length; i++)
		if (Settings.sensors[i].name.length() > 0)
			cnt++;
		return cnt;
	}
	
	public int getColumnCount()
	{
		return 5;
	}
	
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
			case 1: return Messages.text(49);
			case 2: return Messages.text(354);
			case 3: return Messages.text(355);
			case 4: return Messages.text(356);
		}
		return " ";
	}
	
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex==0)
		try
		{
			return Class.forName("javax.swing.ImageIcon");
		}
		catch (ClassNotFoundException cnfEx)
		{
			throw new NoClassDefFoundError (cnfEx.getMessage());
		}
		else
		try
		{
			return Class.forName("java.lang.String");
		}
		catch (ClassNotFoundException cnfEx)
		{
			throw new NoClassDefFoundError (cnfEx.getMessage());
		}
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		String s = "";
		switch (columnIndex)
		{
			case 0: return sensorIcon;
			case 1: s = Settings.sensors[rowIndex].name;
				break;
			case 2:
				// States other than 0, 1 and 2 show an empty cell.
				switch(Settings.sensors[rowIndex].state)
				{
					case 0: s = Messages.text(357);
						break;
					case 1: s = Messages.text(358);
						break;
					case 2: s = Messages.text(359);
						break;
				}
				break;
			case 3:
				// upsOrdinal counts only slots with disabled > 0, in slot order. Ordinal 1 names
				// the second such slot, and no match leaves the cell empty.
				int z = Settings.sensors[rowIndex].upsOrdinal;
				for (int i = 0; i < 16; i ++)
				{
					if (Settings.entries[i].disabled > 0)
					{
						if (z==0)
							s = Settings.entries[i].name;
						z --;
					}
				}
				break;
			// The count is shown as a string, in line with the String column class.
			case 4: s = Settings.sensors[rowIndex].count + "";
				break;
			default: break;
		}
		return s;
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		return;	
	}
	
	public void addTableModelListener(TableModelListener l)
	{
		return;	
	}
	
	public void removeTableModelListener(TableModelListener l)
	{
		return;	
	}

	public BasicEventTableModel()
	{
		super();
		sensorIcon = new ImageIcon(Upsetup.class.getResource("images/sensor16.png"));
	}
}
