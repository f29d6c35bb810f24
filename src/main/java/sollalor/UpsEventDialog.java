/*
 * Shows a modeless dialog listing event.log from the working directory as a five-column table of
 * date, time, device, id and event text. The constructor localizes the headers, builds the JTable
 * over EventTableModel, wires the Close, Clear and window listeners, and loads the file once. The
 * model and listeners read the package-private rows, rowCount and table fields directly. Only the
 * first rowCount rows of the fixed 100000-row buffer are shown, so clearing just zeroes rowCount.
 * loadData is private and called only from the constructor, so the file is not reread while the
 * dialog is open.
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
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableColumn;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * This dialog displays a table containing the data from the
 * event log.
 */
final public class UpsEventDialog extends JDialog
 {
  /**
   * The array is final, but its entries are replaced with localized text in the constructor. That
   * must happen before the JTable is built so the getColumn lookups find them.
   */
  final String columnNames[] =
    {
    "Date", "Time", "Device", "Id", "Event",
    };
  String rows[][] = new String[100000][5];
  int rowCount;
  private JPanel contentPanel = new JPanel();
  private JPanel tablePanel = new JPanel();
  private JButton closeButton = new JButton();
  private JButton clearButton = new JButton();
  private Border border;
  private JPanel buttonPanel = new JPanel();
  private AbsoluteLayout contentLayout = new AbsoluteLayout();
  private GridLayout buttonLayout = new GridLayout();
  JTable table;
  private GridLayout tableLayout = new GridLayout();



  /**
   * The modal argument is not used; the dialog is always modeless.
   */
  private UpsEventDialog(Frame frame, String title, boolean modal)
   {
    super(frame, title, false);
    // All setup sits in one try. An exception is printed and the rest of the setup is skipped, but
    // pack still runs.
    try
    {
     columnNames[0] = Language.getString( 0x197);
     columnNames[1] = Language.getString( 0x198);
     columnNames[2] = "Device";
     columnNames[3] = Language.getString( 0x199);
     columnNames[4] = Language.getString( 0x19A);
     table = new JTable(new EventTableModel(this));
     table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
     table.setRowSelectionAllowed(false);
     table.setColumnSelectionAllowed(false);
     TableColumn dateColumn = table.getColumn(Language.getString( 0x197));
     dateColumn.setPreferredWidth(80);
     TableColumn timeColumn = table.getColumn(Language.getString( 0x198));
     timeColumn.setPreferredWidth(60);
     TableColumn deviceColumn = table.getColumn("Device");
     deviceColumn.setPreferredWidth(100);
     TableColumn idColumn = table.getColumn(Language.getString( 0x199));
     idColumn.setPreferredWidth(30);
     TableColumn eventColumn = table.getColumn(Language.getString( 0x19A));
     // The event text gets 400 pixels; the widths total 670 (80+60+100+30+400), beyond the
     // 520-pixel scroll pane, so it scrolls sideways since auto-resize is off.
     eventColumn.setPreferredWidth(400);
     border = BorderFactory.createRaisedBevelBorder();
     buttonPanel.setLayout(buttonLayout);
     tablePanel.setBorder(border);
     tablePanel.setLayout(tableLayout);
     closeButton.setText(Language.getString( 0x66));
     closeButton.addActionListener(new EventCloseListener(this));
     clearButton.setText(Language.getString( 0x194));
     buttonLayout.setHgap(4);
     clearButton.addActionListener(new EventClearListener(this));
     addWindowListener(new EventWindowCloseListener(this));
     contentPanel.setLayout(contentLayout);
     JScrollPane scrollPane = new JScrollPane(table);
     scrollPane.setBorder(new BevelBorder(BevelBorder.LOWERED));
     scrollPane.setPreferredSize(new Dimension(520, 300));
     tablePanel.add(scrollPane);
     byte buttonRowHeight;
     // The button row is 40 pixels high when ConfigFile.platformType exceeds 2, otherwise 30.
     if(ConfigFile.platformType > 2)
      buttonRowHeight = 40;
     else
      buttonRowHeight = 30;
     contentPanel.add(tablePanel, new AbsoluteConstraints(0, 0, 700, 300));
     contentPanel.add(buttonPanel, new AbsoluteConstraints(200, 310, 300, buttonRowHeight));
     buttonPanel.add(closeButton, null);
     buttonPanel.add(clearButton, null);
     getContentPane().add(contentPanel);
     // The single load runs last, after the table and listeners exist.
     loadData();
    }
    catch(Exception exception)
     {
      exception.printStackTrace();
     }
    pack();
   }



  public UpsEventDialog(Frame frame, String title)
   {
    this(frame, title, false);
   }



  private int loadData()
    throws IOException
   {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));
    // Clearing every cell first keeps cells that a short line leaves unset empty.
    for(int row = 0; row < 100000; row++)
     {
      for(int column = 0; column < 5; column++)
       {
        rows[row][column] = "";
       }
     }
    String dir = System.getProperty("user.dir");
    String fileName = "event.log";
    rowCount = 0;
    File eventLogFile = new File(dir, fileName);
    // A missing file leaves zero rows.
    if(eventLogFile.exists())
     {
      FileReader fileReader = new FileReader(eventLogFile);
      BufferedReader reader = new BufferedReader(fileReader);
      int row = 0;
      String line;
      while ((line = reader.readLine()) != null)
       {
        // At capacity, the rows read so far are shown and the reader is closed.
        if (row == 100000)
         {
          reader.close();
          rowCount = row;
          setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          JOptionPane.showConfirmDialog(this, "Too many lines !", Language.getString(4), JOptionPane.YES_NO_OPTION);

          // This path returns 2 with rowCount at 100000 and the cursor restored; the constructor
          // ignores the value.
          return 2;
         }
        try
         {
          // Date, time and device come from fixed positions 0-9, 11-18 and 20-35.
          rows[row][0] = line.substring(0, 10);
          rows[row][1] = line.substring(11, 19);
          rows[row][2] = line.substring(20, 36);
          // a two-digit event id precedes the event text
          if(line.charAt(37) < ':' && line.charAt(38) < ':' && line.charAt(39) < ':')
           {
            // Characters 37 to 39 must each sort below ':', as digits and a space do. For a line
            // with "12 " at 37, the id is "12" and the event text starts at 40. Otherwise, the
            // whole remainder from 37 becomes the event and the id is empty.
            rows[row][3] = line.substring(37, 39);
            rows[row][4] = line.substring(40);
           }
          else
           {
            rows[row][3] = "";
            rows[row][4] = line.substring(37);
           }
         }
        catch(IndexOutOfBoundsException _ex)
         {
         }
        // A line too short for these positions keeps the cells set before the exception and is
        // still counted. For example, a 38-character line throws at charAt(38), leaving the id and
        // event empty.
        row++;
       }
      reader.close();
      rowCount = row;
     }
    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    // Returns 0 after a normal read or when no file exists.
    return 0;
   }
 }
