package sollalor;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Reloads the data table when another device is picked in the combo box.
 */
final class DeviceChangeListener implements ItemListener
{
  /*
   * The enclosing instance
   */
  private final UpsDataDialog dialog;



  /**
   * The constructor
   */
  DeviceChangeListener(UpsDataDialog dialog)
  {
    super();
    this.dialog = dialog;
  }



  /**
   * The method required by the <code>ItemListener</code> we
   * implement.
   *
   * @param event the event object when the device is changed
   */
  public final void itemStateChanged(ItemEvent event)
  {
    // The slot of the chosen entry picks the data_NN.log file name that loadData builds.
    dialog.deviceIndex = dialog.deviceSlots[dialog.deviceCombo.getSelectedIndex()];
    try 
    {
      // Exceptions from the reload are only printed; the table keeps whatever rows were loaded.
      dialog.loadData();
      dialog.table.repaint();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
