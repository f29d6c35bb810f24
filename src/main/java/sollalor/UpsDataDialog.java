/*
 * Shows a modeless dialog with a twelve-column table of one device's data log, read from
 * data_NN.log in the working directory. The constructor builds the widgets through initComponents,
 * which fills the device combo from the named IniSettings slots and ends by calling loadData. The
 * listeners and DataTableModel all share this object's package-private fields. rows is a fixed
 * 100000-row buffer whose visible length is rowCount, so DeviceChangeListener reloads by setting
 * deviceIndex and calling loadData, and the clear listener only zeroes rowCount. The loading field
 * blocks a nested loadData call.
 */
package sollalor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class UpsDataDialog extends JDialog
{
  /**
   * Header texts. The date, time and value entries are replaced with localized text in
   * initComponents before the table is built.
   */
  String columnNames[] = { "Date", "Time", "Device", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
  /**
   * Fixed buffer of 100000 rows by 12 cells, reused on every load; only the first rowCount rows
   * are shown.
   */
  String rows[][] = new String[100000][12];
  int rowCount;
  int deviceIndex;
  /**
   * Slot number of each combo entry, since unnamed slots are left out of the combo.
   */
  int deviceSlots[] = new int[16];
  /**
   * Reentry guard for loadData: 1 while a load runs, 0 otherwise.
   */
  private int loading;
  private JLabel statusLabel;
  JComboBox deviceCombo;
  private JPanel contentPanel;
  private JPanel tablePanel;
  private JButton closeButton;
  private JButton clearButton;
  private Border border;
  private JPanel buttonPanel;
  private AbsoluteLayout contentLayout;
  private GridLayout buttonLayout;
  JTable table;
  private GridLayout tableLayout;



  /**
   * The modal argument is not used; the dialog is always modeless.
   */
  private UpsDataDialog(Frame frame, String title, boolean modal)
  {
    super(frame, title, false);
    statusLabel = new JLabel();
    deviceCombo = new JComboBox();
    contentPanel = new JPanel();
    tablePanel = new JPanel();
    closeButton = new JButton();
    clearButton = new JButton();
    buttonPanel = new JPanel();
    contentLayout = new AbsoluteLayout();
    buttonLayout = new GridLayout();
    tableLayout = new GridLayout();
    // A failure during setup is only printed; pack still runs, so the dialog is sized with
    // whatever was built.
    try
    {
      initComponents();
    }
    catch(Exception exception)
    {
      exception.printStackTrace();
    }
    pack();
  }

  public UpsDataDialog(Frame frame, String title)
  {
    this(frame, title, false);
  }

  private void initComponents()
    throws IOException
  {
    // The headers must be localized before the JTable exists, since its columns take their
    // identifiers from getColumnName and the getColumn lookups below search by these same strings.
    columnNames[0] = Language.getString(0x197);
    columnNames[1] = Language.getString(0x198);
    // Value columns 3 to 11 take their texts from consecutive language keys offset from the column
    // index.
    for(int i = 3; i < 12; i++)
      columnNames[i] = Language.getString(i + 0x19f);

    table = new JTable(new DataTableModel(this));
    // Auto-resize is off so the preferred widths below hold: they sum to 690 pixels
    // (80+60+100+9×50), wider than the 620-pixel scroll pane, which then scrolls sideways.
    table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    table.setRowSelectionAllowed(false);
    table.setColumnSelectionAllowed(false);
    TableColumn dateColumn = table.getColumn(Language.getString(0x197));
    dateColumn.setPreferredWidth(80);
    TableColumn timeColumn = table.getColumn(Language.getString(0x198));
    timeColumn.setPreferredWidth(60);
    TableColumn deviceColumn = table.getColumn("Device");
    deviceColumn.setPreferredWidth(100);
    TableColumn valueColumns[] = new TableColumn[9];
    for(int i = 0; i < valueColumns.length; i++)
    {
      valueColumns[i] = table.getColumn(columnNames[i + 3]);
      valueColumns[i].setPreferredWidth(50);
    }

    statusLabel.setText(Language.getString(0x19d));
    // Only slots with a non-empty name are listed, and deviceSlots maps each combo position to its
    // slot. With names in slots 2 and 5, the combo holds two entries and deviceSlots starts 2, 5.
    for(int slot = 0; slot < 16; slot++)
      if(IniSettings.upsEntries[slot].name.length() > 0)
      {
        deviceSlots[deviceCombo.getItemCount()] = slot;
        deviceCombo.addItem(IniSettings.upsEntries[slot].name);
      }

    // The first named slot selects the file for the first load; data_00.log when none is named.
    deviceIndex = deviceSlots[0];
    // setSelectedIndex(0) is only called when an entry exists, as an empty combo has no index 0.
    if(deviceCombo.getItemCount() > 0)
      deviceCombo.setSelectedIndex(0);
    // The listener is attached after the combo is filled and selected, so those steps do not
    // trigger loadData before the table and layout are ready.
    deviceCombo.addItemListener(new DeviceChangeListener(this));
    border = BorderFactory.createRaisedBevelBorder();
    buttonPanel.setLayout(buttonLayout);
    tablePanel.setBorder(border);
    tablePanel.setLayout(tableLayout);
    closeButton.setText(Language.getString(0x66));
    closeButton.addActionListener(new DataCloseListener(this));
    clearButton.setText(Language.getString(0x194));
    buttonLayout.setHgap(4);
    clearButton.addActionListener(new DataClearListener(this));
    addWindowListener(new DataWindowCloseListener(this));
    contentPanel.setLayout(contentLayout);
    JScrollPane scrollPane = new JScrollPane(table);
    scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
    scrollPane.setPreferredSize(new Dimension(620, 400));
    tablePanel.add(scrollPane);
    byte buttonRowHeight;
    // The button row is 40 pixels high when ConfigFile.platformType exceeds 2, otherwise 30.
    if(ConfigFile.platformType > 2)
      buttonRowHeight = 40;
    else
      buttonRowHeight = 30;
    contentPanel.add(tablePanel, new AbsoluteConstraints(0, 0, 720, 370));
    contentPanel.add(buttonPanel, new AbsoluteConstraints(210, 410, 300, buttonRowHeight));
    // A width and height of -1 let AbsoluteLayout use the label's preferred size.
    contentPanel.add(statusLabel, new AbsoluteConstraints(150, 375, -1, -1));
    contentPanel.add(deviceCombo, new AbsoluteConstraints(250, 374, 250, 20));
    buttonPanel.add(closeButton, null);
    buttonPanel.add(clearButton, null);
    getContentPane().add(contentPanel);
    // The guard is cleared before the first load so loadData does not treat it as a reentry.
    loading = 0;
    loadData();
  }



  final int loadData()
    throws IOException
  {
    // A call while another load is in progress returns 1 and leaves the data untouched.
    if(loading > 0)
    {
      System.out.println("\nLoad_data must to be reentered!");
      return 1;
    }
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    loading = 1;
    // Every cell is reset to empty first, so a short line or a smaller file leaves no values from
    // the previous device behind.
    for(int i = 0; i < 100000; i++)
    {
      for(int j = 0; j < 12; j++)
      {
        rows[i][j] = "";
      }
    }

    String dir = System.getProperty("user.dir");
    // The name is data_ plus the index padded to two digits. For example, deviceIndex 3 gives
    // data_03.log, and 12 gives data_12.log.
    String fileName = "data_";
    if(deviceIndex < 10)
      fileName = fileName + "0";
    fileName = fileName + "" + deviceIndex;
    fileName = fileName + ".log";
    // With no file, the table stays at zero rows.
    rowCount = 0;
    File file = new File(dir, fileName);
    if(file.exists())
    {
      FileReader fileReader = new FileReader(file);
      BufferedReader reader = new BufferedReader(fileReader);
      int row = 0;
      String line;
      // Each line is cut at fixed character positions: date 0-9, time 11-18, device 20-35, then
      // nine five-character values.
      while((line = reader.readLine()) != null) 
      {
        // Reaching capacity keeps the rows read so far and closes the reader.
        if(row == 100000)
        {
          reader.close();
          rowCount = row;
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          // This path returns 2 with rowCount at 100000; the callers shown here ignore the return
          // value.
          JOptionPane.showConfirmDialog(this, "Too many lines!", Language.getString(4), JOptionPane.YES_NO_OPTION);
          loading = 0;
          return 2;
        }
        try
        {
          rows[row][0] = line.substring(0, 10);
          rows[row][1] = line.substring(11, 19);
          rows[row][2] = line.substring(20, 36);
          for(int column = 3; column < 12; column++)
          {
            // Field column starts at 37 + 5*(column-3); the last field, column = 11, spans
            // characters 77 to 81.
            rows[row][column] = line.substring(37 + 5 * (column - 3), 37 + 5 * (column - 3) + 5);
          }

        }
        catch(IndexOutOfBoundsException _ex)
        {
          // the last value may be one character shorter; a shorter line leaves it empty
          rows[row][11] = line.substring(Math.min(77, line.length()), Math.min(81, line.length()));
        }
        // A line that threw partway is still counted; cells set before the exception keep their
        // text and the rest stay empty. For example, a 50-character line fills columns 3 and 4,
        // throws at column 5, and gets an empty column 11.
        row++;
      }
      reader.close();
      rowCount = row;
    }
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // Normal completion returns 0 after restoring the cursor and clearing the guard.
    loading = 0;
    return 0;
  }
}
