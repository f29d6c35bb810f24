package sollalor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reloads the data-log table when another device is picked in the combo box.
 */
final class DeviceSelectListener 
        implements ItemListener 
        {
	private final DataLogDialog dialog;

	DeviceSelectListener( DataLogDialog dialog ) 
	        {
		this.dialog = dialog;
		}

	public final void itemStateChanged( ItemEvent e ) 
	        {
		// The slot of the chosen entry picks the data_NN.log file that loadData reads.
		dialog.deviceIndex = dialog.deviceSlots[ dialog.deviceCombo.getSelectedIndex() ];
		// If loadData throws, the repaint is skipped, but deviceIndex already holds the new slot.
		try 
			{
			dialog.loadData();
			dialog.table.repaint();
			}
		catch( Exception xe ) 
			{
			xe.printStackTrace();
			}
		}
	}
