/*
 * Read-only five-column table over IniSettings.sensorEntries in which the row index is used
 * directly as the sensor slot. Column 0 is a fixed icon, 1 the sensor name, 2 a language label for
 * its sensor type, 3 a UPS name found by counting sensor-equipped UPS slots, and 4 its sensor
 * number as text. setValueAt and listener registration do nothing, so the table is never told of
 * changes.
 */
package sollalor.ui2;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.Upsetup;

public final class SensorTableModel implements TableModel
{
	private ImageIcon sensorIcon;

	public int getRowCount()
	{
		// With names in slots 0 and 3 only, this returns 4 and rows 1 and 2 show the empty slots.
		int rowCount = 0;
		// The row index is used directly as the index into IniSettings.sensorEntries, so the rows
		// run up to the last named sensor.
		for (int i=0; i < IniSettings.sensorEntries.length; i++)
		if (IniSettings.sensorEntries[i].name.length() > 0)
			rowCount = i + 1;
		return rowCount;
	}
	
	public int getColumnCount()
	{
		return 5;
	}
	
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
			case 1: return Language.getString(49);
			case 2: return Language.getString(354);
			case 3: return Language.getString(355);
			case 4: return Language.getString(356);
		}
		// Column 0, the icon column, gets a blank heading, as does any index above 4.
		return " ";
	}
	
	public Class getColumnClass(int columnIndex)
	{
		// Column 0 reports ImageIcon so the table can draw the icon; every other column reports
		// String.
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
		String text = "";
		switch (columnIndex)
		{
			// The same icon instance is returned for every row.
			case 0: return sensorIcon;
			case 1: text = IniSettings.sensorEntries[rowIndex].name;
				break;
			case 2:
				// A sensor type other than 0, 1 or 2 leaves the cell empty.
				switch(IniSettings.sensorEntries[rowIndex].sensorType)
				{
					case 0: text = Language.getString(357);
						break;
					case 1: text = Language.getString(358);
						break;
					case 2: text = Language.getString(359);
						break;
				}
				break;
			case 3:
				// The stored number counts only slots with haveSensor > 0, in slot order. Ordinal 1 names
				// the second such slot, and no match leaves the cell empty.
				int ordinal = IniSettings.sensorEntries[rowIndex].indexUps;
				for (int i = 0; i < 16; i ++)
				{
					if (IniSettings.upsEntries[i].haveSensor > 0)
					{
						// With haveSensor set in slots 3 and 7 and ordinal 1, slot 3 takes ordinal
						// to 0 and slot 7 supplies the name.
						if (ordinal==0)
							text = IniSettings.upsEntries[i].name;
						ordinal --;
					}
				}
				break;
			// Appending the empty string turns the number into text, matching the String class
			// this column reports.
			case 4: text = IniSettings.sensorEntries[rowIndex].indexSensor + "";
				break;
			default: break;
		}
		return text;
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

	public SensorTableModel()
	{
		super();
		// The icon is loaded once per model instance, as a resource found relative to Upsetup.
		sensorIcon = new ImageIcon(Upsetup.class.getResource("images/sensor16.png"));
	}
}
