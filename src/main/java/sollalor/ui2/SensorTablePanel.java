package sollalor.ui2;

import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * The sensors tab and the run tab: both list the sensor entries in a table that the add, edit and
 * delete listeners read and refresh.
 */
abstract class SensorTablePanel extends JPanel
{
    /**
     * Implementations return the table they built. The table gets a new model on each refresh.
     */
    abstract JTable getTable();

    /** Builds a new model, so the table shows the current sensor entries. */
    abstract void refreshTable();
}
