/*
 * Read-only seven-column table over IniSettings.upsEntries showing icon, name, model text,
 * connection kind, port, host and a final number. getValueAt uses the row index directly as the
 * slot index. Connection 0 is treated as local: the port and the address value are shown and the
 * host is a dash. Any other connection shows TCP/IP, a dash for the port, the host and the device
 * value. setValueAt and listener registration do nothing, so the table is never told of changes.
 */
package sollalor.ui2;

import javax.swing.ImageIcon;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.UpsSettings;
import sollalor.Upsetup;

public final class UpsTableModel implements TableModel
{
	private UpsSettings entries[] = IniSettings.upsEntries;
	private ImageIcon upsIcon;
	private ImageIcon cabinetIcon;

	public int getRowCount()
	{
		int cnt = 0;
		// An entry counts as a row only when its name is non-empty.
		for (int i=0;i<entries.length;i++)
		if (IniSettings.upsEntries[i].name.length()>0) cnt++;
		return cnt;
	}
	
	public int getColumnCount()
	{
		return 7;
	}
	
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
			case 1: return Language.getString(49);
			case 2: return Language.getString(50);
			case 3: return Language.getString(130);
			case 4: return Language.getString(132);
			case 5: return Language.getString(135);
			case 6: return Language.getString(136);
		}
		// Column 0, the icon column, gets a blank heading, as does any index above 6.
		return " ";
	}
	
	public Class getColumnClass(int columnIndex)
	{
		// Column 0 reports ImageIcon so the table draws the icon; all other columns report String.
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
		//connection type 0 = local connection
		switch (columnIndex)
		{
			// Character 5 of the model text picks the icon, '3' giving the cabinet icon; model
			// text shorter than six characters throws StringIndexOutOfBoundsException.
			case 0: if (entries[rowIndex].type.charAt(5)=='3') return cabinetIcon; else return upsIcon;
			case 1: return entries[rowIndex].name;
			case 2: return entries[rowIndex].type;
			case 3: if (entries[rowIndex].connection==0) return Language.getString(131); else return "TCP/IP";
			case 4: if (entries[rowIndex].connection==0) return entries[rowIndex].port; else return "-";
			case 5: if (entries[rowIndex].connection==0) return "-"; else return entries[rowIndex].ipAddress;
			// Column 6 and any higher index arrive here; the number shown depends on the
			// connection type, as in the columns before.
			default:
				int lastColumnValue = 0;
				if (entries[rowIndex].connection==0)
					lastColumnValue = entries[rowIndex].address;
				else
					lastColumnValue = entries[rowIndex].device;
				return new Integer(lastColumnValue);
		}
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

	public UpsTableModel()
	{
		super();
		// Both icons are loaded once per model instance, as resources found relative to Upsetup.
		upsIcon = new ImageIcon(Upsetup.class.getResource("images/ups.png"));
		cabinetIcon = new ImageIcon(Upsetup.class.getResource("images/cabinet_flash_16.png"));
	}
}
