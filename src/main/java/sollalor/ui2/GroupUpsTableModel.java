/*
 * Read-only two-column table of UPS entries, filtered by a boolean mask built in the constructor.
 * A row exists for each true mask slot, and getValueAt finds that slot by scanning the mask.
 * setValueAt and listener registration do nothing, so the table is never told of changes.
 */
package sollalor.ui2;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import sollalor.Language;
import sollalor.IniSettings;
import sollalor.UpsSettings;

public final class GroupUpsTableModel implements TableModel
{
	private boolean selected[];
	private UpsSettings entries[] = IniSettings.upsEntries;

	public int getRowCount()
	{
		int cnt = 0;
		for (int i=0;i<selected.length;i++)
		if (selected[i]) cnt++;
		return cnt;
	}
	
	public int getColumnCount()
	{
		return 2;
	}
	
	public String getColumnName(int columnIndex)
	{
		switch (columnIndex)
		{
			// Column 1 uses string 50; column 0 and any other index share string 68.
			case 1: return Language.getString(50);
			default: return Language.getString(68);
		}
	}	
	
	public Class getColumnClass(int columnIndex)
	{	try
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
		int shownRow = -1;
		int realRow = -1;
		// Counts true mask slots until the count reaches rowIndex; with mask {true, false, true}
		// and rowIndex 1 the loop stops at realRow 2.
		do
		{
			realRow++;
			if (selected[realRow]) shownRow++;
		}
		while (shownRow!=rowIndex);
		if (selected[realRow])
		switch (columnIndex)
		{
			// Column 0 gives the entry name; every other column gives its type text.
			case 0: return entries[realRow].name;
			default: return entries[realRow].type;
		}
		return null;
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

	public GroupUpsTableModel(boolean inverted, int selectedUpses[])
	{
		//get available UPS
		int upses = 0;
		// Counts named entries among the first 16 slots; mask slot i stands for UPS number i+1.
		for (int i=0;i<16;i++)
		if (IniSettings.upsEntries[i].name.length()!=0) upses++;

		//create array of selected slots
		selected = new boolean[upses];
		for (int i=0;i<upses;i++)
		{
			selected[i] = !inverted;	//listed slots get the opposite value

			// A number listed twice flips the slot twice and so restores it; with inverted false
			// and selectedUpses {2}, slot 1 becomes false and all others true.
			for (int m=0; m < selectedUpses.length; m++)
			if (selectedUpses[m] == i+1)
				selected[i] = !selected[i];
		}
		
	}
}
