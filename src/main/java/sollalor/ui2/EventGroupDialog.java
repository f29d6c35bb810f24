/*
 * Builds a Swing dialog for editing the 64 event-group entries of a sollalor.EventTable, and moves
 * those entries to and from a file as fixed 450-byte binary records. The constructor creates every
 * component and lays it out with GridBagLayout and screen-scaled insets. It then pairs the entries
 * of its table argument with those of the settings field through GroupCopier, attaches the models,
 * disables the per-entry controls and registers listener objects on the controls, each built with
 * the dialog itself. Classes of the package reach the private components through static getters
 * that take the dialog as argument. loadRecords, saveRecords and encodeRecord all pass records
 * through the one recordBuffer, and an entry whose types[0] is 0 is skipped by saving and is what
 * clearing leaves behind.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SpinnerNumberModel;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The dialog is created with the parent frame passed to the constructor and no modality argument,
 * so it opens modeless. The show override below fixes its size and centres it on the screen each
 * time it is displayed.
 */
public final class EventGroupDialog extends JDialog
{
  private JScrollPane treeScroll;
  /**
   * Starts with a hidden root whose child is the top node passed to the constructor.
   */
  private JTree groupTree;
  private JScrollPane detailScroll;
  /**
   * Its rows come from an EventGroupTableModel built on this.settings, and each change of row
   * selection is reported to RowDetailsLoadListener.
   */
  private JTable detailTable;
  private JButton newButton;
  private JButton removeButton;
  private JButton editButton;
  private JButton browseButton;
  private JButton saveButton;
  private JScrollPane eventScroll;
  /**
   * Carries two listeners: RowDoubleClickListener for mouse clicks and RowSelectionEnableListener
   * for row selection. The constructor gives it no model of its own.
   */
  private JTable eventTable;
  private JButton addEventButton;
  /**
   * Although its name says move right, it carries DeleteRowListener, shows right.png and starts
   * disabled.
   */
  private JButton moveRightButton;
  private JScrollPane listScroll;
  /**
   * The constructor fills it with 24 action names, and its selection changes go to
   * OptionSelectionEnableListener.
   */
  private JList optionList;
  private JCheckBox logBox;
  /**
   * This spinner and the other nine delay and interval spinners keep the default
   * SpinnerNumberModel of a no-argument JSpinner. The constructor gives each a minimum of 0 and no
   * maximum.
   */
  private JSpinner logDelaySpinner;
  private JCheckBox executeBox;
  private JSpinner executeDelaySpinner;
  private JSpinner executeIntervalSpinner;
  /**
   * Every insert or removal in its document is reported to PathDocumentListener, and getNameField
   * hands the field out.
   */
  private JTextField fileField;
  private JButton chooseFileButton;
  private JCheckBox localMessageBox;
  private JSpinner localMessageDelaySpinner;
  private JSpinner localMessageIntervalSpinner;
  private JCheckBox netMessageBox;
  private JSpinner netMessageDelaySpinner;
  private JSpinner netMessageIntervalSpinner;
  /**
   * This is the only action row with a check box and no spinner, so shutdownDelay, which load and
   * save still carry, has no control here.
   */
  private JCheckBox shutdownBox;
  private JCheckBox emailBox;
  private JSpinner emailDelaySpinner;
  private JCheckBox smsBox;
  private JSpinner smsDelaySpinner;
  private JCheckBox callBox;
  private JSpinner callDelaySpinner;
  private JButton okButton;
  private JButton cancelButton;
  private JButton helpButton;
  /**
   * Root of the whole layout, placed in the centre of the content pane; it holds groupPanel above
   * bottomPanel.
   */
  private JPanel mainPanel;
  private JPanel groupPanel;
  private JPanel leftPanel;
  private JLabel treeLabel;
  private JLabel optionLabel;
  private JPanel buttonPanel;
  private JPanel spacerPanel;
  /**
   * Vertical line between the left half (tree, detail table, group buttons) and the right half
   * (events and action details) of groupPanel.
   */
  private javax.swing.JSeparator separator;
  private JPanel rightPanel;
  private JPanel eventPanel;
  private JLabel eventLabel;
  private JPanel eventSpacer;
  private JLabel eventTitleLabel;
  private JPanel eventButtonPanel;
  private JPanel eventButtonSpacer;
  private JPanel moveSpacer;
  private JPanel listSpacer;
  /**
   * A grid of nine rows and four columns: a header row of labels, then one row per action with
   * check box, delay, interval and file cells.
   */
  private JPanel detailPanel;
  private JLabel nameLabel;
  private JLabel delayLabel;
  private JLabel intervalLabel;
  private JLabel fileLabel;
  /**
   * The thirteen numbered spacers fill the detailPanel cells that an action row leaves without a
   * control, so every column stays aligned.
   */
  private JPanel spacer1;
  private JPanel spacer2;
  private JPanel fileNamePanel;
  private JPanel spacer3;
  private JPanel spacer4;
  private JPanel spacer5;
  private JPanel spacer6;
  private JPanel spacer7;
  private JPanel spacer8;
  private JPanel spacer9;
  private JPanel spacer10;
  private JPanel spacer11;
  private JPanel spacer12;
  private JPanel spacer13;
  /**
   * Bottom strip holding the OK, Cancel and Help buttons behind a stretching spacer.
   */
  private JPanel bottomPanel;
  private JPanel bottomSpacer;
  
  /** Куча с настройками */
  public sollalor.EventTable settings = sollalor.IniSettings.commonGroup.events;
  
  /** Буфер для приема и отпраки записей */
  private byte[] recordBuffer = new byte[450];
  
  /** Базовый размер диалога */
  private int baseUnit;

  /** Масштаб изображения */
  private double scale;

  /**
   * Конструктор диалога. Предварительно устанавливаются 2 переменные, затем создается
   * окно диалога
   */
  public EventGroupDialog(JFrame parent, GroupTreeNode top, sollalor.EventTable settings)
  {
    // The settings field initializer runs right after this call, so by the copy loop below
    // this.settings already names sollalor.IniSettings.commonGroup.events. Inside the constructor
    // the bare name settings is the argument, which shadows the field. As long as the public field
    // is not reassigned, edits, loads and clears made through it act on that shared table itself.
    super(parent);

    // определить разрешение экрана
    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();

    // базовый размер для расчета масштаба изображения
    baseUnit = Math.min(4 * screen.height / 3, screen.width);
    // baseUnit is the smaller of the screen width and four thirds of the screen height, using int
    // division. A 1920 x 1080 screen gives min(1440, 1920) = 1440, and 1280 x 1024 gives min(1365,
    // 1280) = 1280. scale stays 1.0 except at exactly 1280 x 1024, where the check below sets it
    // to 16/15. scaledInsets multiplies vertical gaps by scale and divides horizontal ones by it.
    scale = 1.0;

    // для разрешения 1280 х 1024 скорректировать масштаб
    if ((screen.height == 1024) && (screen.width == 1280))
      scale = 16.0 / 15.0;

    // базовые размеры экрана
    int width = (int)(baseUnit * Math.sqrt(0.338255328896605) / scale);
    int height = (int)(baseUnit * Math.sqrt(0.2279399353780864) * scale);
    Dimension size = new Dimension(width, height);

    // создание основных компонентов визуального конструктора
    mainPanel = new JPanel();
    groupPanel = new JPanel();
    leftPanel = new JPanel();
    treeLabel = new JLabel();
    groupTree = new JTree();
    // Each scroll pane wraps its view when it is created, so the tree, both tables and the list
    // enter the layout only through treeScroll, detailScroll, eventScroll and listScroll.
    treeScroll = new JScrollPane(groupTree);
    optionLabel = new JLabel();
    detailTable = new JTable();
    detailScroll = new JScrollPane(detailTable);
    buttonPanel = new JPanel();
    newButton = new JButton();
    removeButton = new JButton();
    spacerPanel = new JPanel();
    editButton = new JButton();
    browseButton = new JButton();
    saveButton = new JButton();
    separator = new javax.swing.JSeparator(javax.swing.JSeparator.VERTICAL);
    rightPanel = new JPanel();
    eventPanel = new JPanel();
    eventLabel = new JLabel();
    eventSpacer = new JPanel();
    eventTitleLabel = new JLabel();
    eventTable = new JTable();
    eventScroll = new JScrollPane(eventTable);
    eventButtonPanel = new JPanel();
    eventButtonSpacer = new JPanel();
    addEventButton = new JButton();
    moveSpacer = new JPanel();
    moveRightButton = new JButton();
    listSpacer = new JPanel();
    optionList = new JList();
    listScroll = new JScrollPane(optionList);
    detailPanel = new JPanel();
    nameLabel = new JLabel();
    delayLabel = new JLabel();
    intervalLabel = new JLabel();
    fileLabel = new JLabel();
    logBox = new JCheckBox();
    logDelaySpinner = new JSpinner();
    spacer1 = new JPanel();
    spacer2 = new JPanel();
    executeBox = new JCheckBox();
    executeDelaySpinner = new JSpinner();
    executeIntervalSpinner = new JSpinner();
    fileNamePanel = new JPanel();
    fileField = new JTextField("");
    chooseFileButton = new JButton();
    localMessageBox = new JCheckBox();
    localMessageDelaySpinner = new JSpinner();
    localMessageIntervalSpinner = new JSpinner();
    spacer3 = new JPanel();
    netMessageBox = new JCheckBox();
    netMessageDelaySpinner = new JSpinner();
    netMessageIntervalSpinner = new JSpinner();
    spacer4 = new JPanel();
    shutdownBox = new JCheckBox();
    spacer5 = new JPanel();
    spacer6 = new JPanel();
    spacer7 = new JPanel();
    emailBox = new JCheckBox();
    emailDelaySpinner = new JSpinner();
    spacer8 = new JPanel();
    spacer9 = new JPanel();
    smsBox = new JCheckBox();
    smsDelaySpinner = new JSpinner();
    spacer10 = new JPanel();
    spacer11 = new JPanel();
    callBox = new JCheckBox();
    callDelaySpinner = new JSpinner();
    spacer12 = new JPanel();
    spacer13 = new JPanel();
    bottomPanel = new JPanel();
    bottomSpacer = new JPanel();
    okButton = new JButton();
    cancelButton = new JButton();
    helpButton = new JButton();
    
    // настройка размеров компонентов визуального конструктора    
    mainPanel.setLayout(new GridBagLayout());

    // lookupText takes the numeric string as a message id, so the border title becomes
    // Language.getString(161). Every label below goes the same way.
    groupPanel.setBorder(BorderFactory.createTitledBorder(
        lookupText("161")));  
    groupPanel.setLayout(new GridBagLayout());
    leftPanel.setLayout(new GridBagLayout());

    treeLabel.setText(lookupText("162"));
    
    optionLabel.setText(lookupText("163"));
    buttonPanel.setLayout(new GridBagLayout());

    newButton.setText(
        lookupText("45"));
    
    // Uses the same message id as cancelButton further down, so the two buttons show the same
    // text.
    removeButton.setText(
        lookupText("2"));
    // A zero preferred size means this spacer claims only the space its GridBagConstraints weights
    // hand out. It stretches without forcing a minimum on the grid. All the other spacers are set
    // up the same way.
    spacerPanel.setPreferredSize(new Dimension(0, 0));

    editButton.setText(
        lookupText("46"));

    browseButton.setText(
        lookupText("165"));

    saveButton.setText(
        lookupText("166"));
    rightPanel.setLayout(new GridBagLayout());
    eventPanel.setLayout(new GridBagLayout());

    eventLabel.setText(
        lookupText("167"));
    eventSpacer.setPreferredSize(new Dimension(0, 0));

    eventTitleLabel.setText(
        lookupText("168"));

    eventButtonPanel.setLayout(new GridBagLayout());
    eventButtonSpacer.setPreferredSize(new Dimension(0, 0));

    // The two arrow buttons get no message id; their look comes from the left.png and right.png
    // icons set after the layout.
    addEventButton.setText(lookupText(""));
        
    moveSpacer.setPreferredSize(new Dimension(0, 0));

    moveRightButton.setText(lookupText(""));
    listSpacer.setPreferredSize(new Dimension(0, 0));
    detailPanel.setLayout(new GridBagLayout());

    nameLabel.setText(lookupText("102"));
    delayLabel.setText(lookupText("103"));
    intervalLabel.setText(lookupText("104"));
    fileLabel.setText(lookupText("105"));

    logBox.setText(lookupText("106"));
    spacer1.setPreferredSize(new Dimension(0, 0));
    spacer2.setPreferredSize(new Dimension(0, 0));

    executeBox.setText(lookupText("107"));
    fileNamePanel.setLayout(new GridBagLayout());

    // Like the arrow buttons, the file chooser button gets no message id and shows the
    // folder_out.png icon instead.
    chooseFileButton.setText(lookupText(""));
    localMessageBox.setText(lookupText("108"));

    spacer3.setPreferredSize(new Dimension(0, 0));

    netMessageBox.setText(lookupText("109"));
    spacer4.setPreferredSize(new Dimension(0, 0));

    shutdownBox.setText(lookupText("110"));
    spacer5.setPreferredSize(new Dimension(0, 0));
    spacer6.setPreferredSize(new Dimension(0, 0));
    spacer7.setPreferredSize(new Dimension(0, 0));

    emailBox.setText(lookupText("111"));
    spacer8.setPreferredSize(new Dimension(0, 0));
    spacer9.setPreferredSize(new Dimension(0, 0));

    smsBox.setText(lookupText("112"));
    spacer10.setPreferredSize(new Dimension(0, 0));
    spacer11.setPreferredSize(new Dimension(0, 0));

    callBox.setText(lookupText("113"));
    spacer12.setPreferredSize(new Dimension(0, 0));
    spacer13.setPreferredSize(new Dimension(0, 0));

    bottomPanel.setLayout(new GridBagLayout());
    bottomSpacer.setPreferredSize(new Dimension(0, 0));

    okButton.setText(lookupText("1"));
    cancelButton.setText(lookupText("2"));
    helpButton.setText(lookupText("123"));

    // mainPanel stacks groupPanel over bottomPanel. Only groupPanel has weighty 1.0, so extra
    // height goes to it and the button strip keeps its preferred height.
    mainPanel.add(groupPanel, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    mainPanel.add(bottomPanel, 
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // groupPanel has three columns: leftPanel with weightx 0, the separator, and rightPanel with
    // weightx 1.0. Widening the dialog therefore widens only the right half.
    groupPanel.add(leftPanel, 
        new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    groupPanel.add(separator, 
        new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    groupPanel.add(rightPanel, 
        new GridBagConstraints(2, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // leftPanel stacks five rows. The tree scroll in row 1 and the detail table scroll in row 3
    // both have weighty 1.0, so they split extra height equally, while the two labels and the
    // button grid keep theirs.
    leftPanel.add(treeLabel, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    leftPanel.add(treeScroll, 
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    leftPanel.add(optionLabel, 
        new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    leftPanel.add(detailScroll, 
        new GridBagConstraints(0, 3, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    leftPanel.add(buttonPanel, 
        new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // buttonPanel is a grid of two columns and three rows. The right column has weightx 1.0 and
    // takes all extra width. Only row 1, with spacerPanel and editButton, has weighty 1.0, so
    // editButton, filling BOTH, grows taller when the panel does.
    buttonPanel.add(newButton, 
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    buttonPanel.add(removeButton, 
        new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    buttonPanel.add(spacerPanel, 
        new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    buttonPanel.add(editButton, 
        new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    buttonPanel.add(browseButton, 
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    buttonPanel.add(saveButton, 
        new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    // rightPanel gives all extra height to eventPanel; detailPanel keeps its preferred height
    // because its weighty is 0.
    rightPanel.add(eventPanel, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    rightPanel.add(detailPanel, 
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // eventPanel has three columns: the event table, the arrow-button column and the option list.
    // Columns 0 and 2 carry weightx 1.0 and the middle one 0, so the two lists share extra width
    // equally and the arrow column stays narrow.
    eventPanel.add(eventLabel, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    eventPanel.add(eventSpacer, 
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    eventPanel.add(eventTitleLabel, 
        new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    eventPanel.add(eventScroll, 
        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    eventPanel.add(eventButtonPanel, 
        new GridBagConstraints(1, 1, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    eventPanel.add(listScroll, 
        new GridBagConstraints(2, 1, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));  
    // Three spacers with weighty 1.0, in rows 0, 2 and 4, take all extra height in equal parts.
    // This keeps the two arrow buttons spaced apart, with equal gaps above, between and below
    // them.
    eventButtonPanel.add(eventButtonSpacer, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    eventButtonPanel.add(addEventButton, 
        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    eventButtonPanel.add(moveSpacer, 
        new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    eventButtonPanel.add(moveRightButton, 
        new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    eventButtonPanel.add(listSpacer, 
        new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // detailPanel columns are name, delay, interval and file. Only column 3 has weightx 1.0, so
    // extra width goes to the file column and the spinners keep their preferred width.
    detailPanel.add(nameLabel, 
        new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(delayLabel, 
        new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(intervalLabel, 
        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(fileLabel, 
        new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    // Check boxes and spinners use HORIZONTAL fill and keep their preferred height, while spacers
    // use BOTH. Every cell without a real control gets a spacer, so the grid has no holes.
    detailPanel.add(logBox, 
        new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(logDelaySpinner, 
        new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer1, 
        new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer2, 
        new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(executeBox, 
        new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(executeDelaySpinner, 
        new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(executeIntervalSpinner, 
        new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(fileNamePanel, 
        new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(localMessageBox, 
        new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(localMessageDelaySpinner, 
        new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(localMessageIntervalSpinner, 
        new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer3, 
        new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(netMessageBox, 
        new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(netMessageDelaySpinner, 
        new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(netMessageIntervalSpinner, 
        new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer4, 
        new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // The shutdown row has only its check box; spacer5, spacer6 and spacer7 fill its delay,
    // interval and file cells.
    detailPanel.add(shutdownBox, 
        new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer5, 
        new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer6, 
        new GridBagConstraints(2, 5, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer7, 
        new GridBagConstraints(3, 5, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // The email, SMS and call rows each have a delay spinner but no interval or file control, so
    // two spacers fill columns 2 and 3 of each.
    detailPanel.add(emailBox, 
        new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(emailDelaySpinner, 
        new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer8, 
        new GridBagConstraints(2, 6, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer9, 
        new GridBagConstraints(3, 6, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(smsBox, 
        new GridBagConstraints(0, 7, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(smsDelaySpinner, 
        new GridBagConstraints(1, 7, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer10, 
        new GridBagConstraints(2, 7, 1, 1, 0.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer11, 
        new GridBagConstraints(3, 7, 1, 1, 1.0, 0.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // Only row 8 has weighty 1.0, so any height beyond detailPanel's preferred size goes to this
    // last row and its controls sit centred in it, rather than spreading across all rows.
    detailPanel.add(callBox, 
        new GridBagConstraints(0, 8, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(callDelaySpinner, 
        new GridBagConstraints(1, 8, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    detailPanel.add(spacer12, 
        new GridBagConstraints(2, 8, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    detailPanel.add(spacer13, 
        new GridBagConstraints(3, 8, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    // Inside fileNamePanel the text field takes all extra width (weightx 1.0), while
    // chooseFileButton keeps its preferred width.
    fileNamePanel.add(fileField, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    fileNamePanel.add(chooseFileButton, 
        new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    // bottomSpacer in column 0 takes all extra width, which pushes the OK, Cancel and Help buttons
    // to the right edge in that order.
    bottomPanel.add(bottomSpacer, 
        new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(0, 0, 0, 0), 0, 0));
    bottomPanel.add(okButton, 
        new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    bottomPanel.add(cancelButton, 
        new GridBagConstraints(2, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    bottomPanel.add(helpButton, 
        new GridBagConstraints(3, 0, 1, 1, 0.0, 1.0, 
            GridBagConstraints.CENTER, GridBagConstraints.BOTH, 
            scaledInsets(2, 2, 2, 2), 0, 0));
    // дополнуть компоненты визуального конструктора

    setTitle(sollalor.Language.getString(160));
    // Class.getResource resolves these relative names against the package of sollalor.Upsetup, so
    // the images are looked up under images/ in that package, not in this one.
    browseButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/folder_out.png")));
    saveButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/disk_blue.png")));
    chooseFileButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/folder_out.png")));
    okButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/check.png")));
    cancelButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/delete.png")));
    helpButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/help16.png")));
    addEventButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/left.png")));
    moveRightButton.setIcon(new ImageIcon(sollalor.Upsetup.class.getResource("images/right.png")));

    // скопировать настройки групп
    for (int i = 0; i < 64; i++)
      sollalor.GroupCopier.copy(this.settings.entries[i], settings.entries[i]);

    // разместить компоненты на диалоге
    getContentPane().setLayout(new BorderLayout());
    // BorderLayout.CENTER makes mainPanel fill the whole content pane.
    getContentPane().add(mainPanel, BorderLayout.CENTER);

    // подключение модели данных в визуальные компоненты
    GroupTreeNode root = new GroupTreeNode("root", 0, 0);
    // Filled further down with the 24 action names before it is attached to optionList.
    DefaultListModel listModel;

    // The root stays hidden, but showsRootHandles keeps expand handles on its children, so top
    // appears as a top-level node.
    groupTree.setModel(new DefaultTreeModel(root));
    groupTree.setCellRenderer(new GroupTreeCellRenderer());
    groupTree.setRootVisible(false);
    groupTree.setShowsRootHandles(true);
    groupTree.expandRow(0);

    // добавить сообщения в дерево
    ((DefaultTreeModel)groupTree.getModel()).insertNodeInto(top, root, 0);
    // The path read here is root's child 0 (top) and then that node's child 0, so top must already
    // have a child when the dialog is built. scrollPathToVisible makes that path visible, which
    // expands top so its first child shows.
    groupTree.scrollPathToVisible(
        new TreePath(((GroupTreeNode)root.getChildAt(0).getChildAt(0)).getPath()));
   
    // идентификация таблицы с перечнем событий
    detailTable.setModel(new EventGroupTableModel(this.settings));

    // запретить клавиши оперативного управления
    removeButton.setEnabled(false);
    // The detail table model above receives this.settings, the same table that loadRecords and
    // clearRecords change. The group, event and action controls start disabled here, and nothing
    // in the constructor enables them again.
    editButton.setEnabled(false);
    addEventButton.setEnabled(false);
    moveRightButton.setEnabled(false);

    // запретить управление параметрами
    optionList.setEnabled(false);
    logBox.setEnabled(false);
    executeBox.setEnabled(false);
    localMessageBox.setEnabled(false);
    netMessageBox.setEnabled(false);
    shutdownBox.setEnabled(false);
    emailBox.setEnabled(false);
    smsBox.setEnabled(false);
    callBox.setEnabled(false);
    logDelaySpinner.setEnabled(false);
    executeDelaySpinner.setEnabled(false);

    localMessageDelaySpinner.setEnabled(false);
    netMessageDelaySpinner.setEnabled(false);
    emailDelaySpinner.setEnabled(false);
    smsDelaySpinner.setEnabled(false);
    callDelaySpinner.setEnabled(false);
    executeIntervalSpinner.setEnabled(false);
    localMessageIntervalSpinner.setEnabled(false);
    netMessageIntervalSpinner.setEnabled(false);
    
    fileField.setEnabled(false);
    chooseFileButton.setEnabled(false);

    // установить перечень управляемых событий
    listModel = new DefaultListModel();
    // The list holds 24 names. Indexes 0 to 21 take message ids 79 to 100 (index 5 is id 84), then
    // indexes 22 and 23 take ids 303 and 304.
    for (int i = 0; i < 22; i++)
      listModel.addElement(sollalor.Language.getString(79 + i));
    listModel.addElement(sollalor.Language.getString(303));
    listModel.addElement(sollalor.Language.getString(304));  
    // The ten casts that follow work because a JSpinner built with no arguments has a
    // SpinnerNumberModel. With a minimum of 0, the down arrow stops at 0 and cannot make a delay
    // or interval negative.
    optionList.setModel(listModel);

    // задать минимальные значения для описателей
    ((SpinnerNumberModel)logDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)executeDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)localMessageDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)netMessageDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)emailDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)smsDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)callDelaySpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)executeIntervalSpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)localMessageIntervalSpinner.getModel()).setMinimum(new Integer(0));
    ((SpinnerNumberModel)netMessageIntervalSpinner.getModel()).setMinimum(new Integer(0));

    // интерфейс обработки кнопок

    // ===============> Выход
    okButton.addActionListener(
      new OkListener(this, top));


    // ===============> Отмена
    cancelButton.addActionListener(
        new EventGroupCancelListener(this));  
    // ===============> Помощь
    helpButton.addActionListener(
        new EventGroupHelpListener(this));  
    // ===============> Добавить группу
    newButton.addActionListener(
        new NewGroupListener(this));  
    // ===============> Удаление группы
    removeButton.addActionListener(
        new RemoveGroupListener(this));  

    // ===============> Изменение группы
    editButton.addActionListener(
        new EditGroupListener(this));
    // ===============> Вывод подробностей (TableSelection)
    detailTable.getSelectionModel().addListSelectionListener(
        new RowDetailsLoadListener(this));
    // ===============> Сохранить в файл
    saveButton.addActionListener(
        new SaveActionListener(this));  
    // ===============> Прочитать из файла
    browseButton.addActionListener(
        new OpenActionListener(this));  

    // ===============> Добавление записи
    addEventButton.addActionListener(
    new AddEventRowListener(this, top));

    // ===============> Удаление записи
    moveRightButton.addActionListener(
    new DeleteRowListener(this));
    // ===============> Двойной щелчок в таблице событий
    eventTable.addMouseListener(
        new RowDoubleClickListener(this));
    // ===============> Выбор в списке управляемых событий
    optionList.getSelectionModel().addListSelectionListener(
        new OptionSelectionEnableListener(this));
    // ===============> Выбор файла
    chooseFileButton.addActionListener(
        new FileChooserListener(this));
    // ===============> Ввод пути к файлу
    fileField.getDocument().addDocumentListener(
        new PathDocumentListener(this));
    // ===============> Выбор строки в таблице событий
    eventTable.getSelectionModel().addListSelectionListener(
        new RowSelectionEnableListener(this));

    // ===============> Блок изменения атрибутов
    executeIntervalSpinner.addChangeListener(
        new ExecuteIntervalListener(this));
    // Each attribute control gets its own listener object built on the dialog. A spinner change
    // listener fires whenever the model value changes, whether from an arrow click or a committed
    // edit.
    executeDelaySpinner.addChangeListener(
        new ExecuteDelayListener(this));  
    // Item listeners on the check boxes fire on each change between selected and deselected,
    // including setSelected calls that change the state.
    executeBox.addItemListener(
        new ExecuteCheckListener(this));  
    logDelaySpinner.addChangeListener(
        new LogDelayListener(this));  
    // The log row pairs its check box listener with the delay listener above; it has no interval
    // control.
    logBox.addItemListener(
        new LogCheckListener(this));  


    // ============== Блок изменения параметров
    localMessageBox.addItemListener(
        new LocalMessageCheckListener(this));
    // The local message row has three listeners: the check box, the delay spinner and the interval
    // spinner.
    localMessageDelaySpinner.addChangeListener(
        new LocalMessageDelayListener(this));
    localMessageIntervalSpinner.addChangeListener(
        new LocalMessageIntervalListener(this));

    // The network message row mirrors the local one with its own check box, delay and interval
    // listeners.
    netMessageBox.addItemListener(
        new NetMessageCheckListener(this));    
    netMessageDelaySpinner.addChangeListener(
        new NetMessageDelayListener(this));    
    netMessageIntervalSpinner.addChangeListener(
    new NetMessageIntervalListener(this));

    // Shutdown gets only a check box listener, since its row has no spinner.
    shutdownBox.addItemListener(
        new ShutdownCheckListener(this));

    // The email, SMS and call rows each pair a check box listener with a delay listener.
    emailBox.addItemListener(
        new EmailCheckListener(this));    
    emailDelaySpinner.addChangeListener(
        new EmailDelayListener(this));    

    smsBox.addItemListener(
        new SmsCheckListener(this));    
    smsDelaySpinner.addChangeListener(
        new SmsDelayListener(this));    

    callBox.addItemListener(
    new CallCheckListener(this));
    callDelaySpinner.addChangeListener(
    new CallDelayListener(this));
    } // конструктор


  /** 
    * Изменение локализации текста
    * Отображение имен полей из пакета сообщений
    */
  private static String lookupText(String text)
    {
    // Numeric text is taken as a message id, so "161" becomes Language.getString(161).
    try
      {
      return sollalor.Language.getString(Integer.parseInt(text));
      }
      catch (NumberFormatException e)
      {
      // Any text that Integer.parseInt rejects is returned as it is, so literal labels can pass
      // through the same call.
      return text;
      }
    }


  /**
    * Загрузка записей из файла
    * Чтение потока данных из файла
    * Преобразование байтов в внутренние структуры данных
    */
  final int loadRecords(File file)
    {
    // Returns 1 only when the file does not exist. Once it exists, every path returns 0, whether
    // all records loaded, the read stopped early, or opening or closing the stream failed.
    FileInputStream fileStream;
    DataInputStream inStream;
    int i, count;
    boolean next;

    if (file.exists() == true)
      {
      try
        {
        // A failure to open throws FileNotFoundException, an IOException, which the outer catch
        // swallows before any entry has been cleared.
        fileStream = new FileInputStream(file);
        inStream = new DataInputStream(fileStream);

        // сбросить внутренний буфер куска настроек
        clearRecords();

        // загрузка записи за записью
        i = 0;
        // All entries are marked empty before the first read. After a load, exactly the loaded
        // records, at indexes 0 upward, have a nonzero types[0] if the file set one. Later entries
        // keep their other fields, but their types[0] is 0.
        next = true;
        while (next == true)
          {
          // считать запись из файла
          try
            {
            // A record counts only when read returns all 450 bytes. A -1 at end of file or a
            // shorter count ends the loop, so after two records the 100 trailing bytes of a
            // 1000-byte file are dropped.
            count = inStream.read(recordBuffer, 0, 450);

            // если удалось считать запись
            if (count == 450)
              {
              // прочитать фрагмент 1
              settings.entries[i].types[0] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[0])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[1]);
              // Each numeric field is two bytes, low byte first, combined as first + 256 x second
              // after UpsStatus.toUnsigned on each byte. If those give 44 and 1, the field is 44 +
              // 256 = 300. The types array takes bytes 0 to 11 as six such pairs.
              settings.entries[i].types[1] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[2])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[3]);
              settings.entries[i].types[2] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[4])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[5]);
              settings.entries[i].types[3] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[6])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[7]);
              settings.entries[i].types[4] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[8])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[9]);
              settings.entries[i].types[5] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[10])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[11]);

              // прочитать фрагмент 2
              settings.entries[i].priorities[0] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[12])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[13]);
              // priorities take bytes 12 to 23, in the same six-pair layout as types.
              settings.entries[i].priorities[1] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[14])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[15]);
              settings.entries[i].priorities[2] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[16])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[17]);
              settings.entries[i].priorities[3] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[18])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[19]);
              settings.entries[i].priorities[4] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[20])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[21]);
              settings.entries[i].priorities[5] = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[22])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[23]);

              // прочитать фрагмент 4
              settings.entries[i].job.log = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[24])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[25]);
              // The first job block starts at byte 24 with log, logDelay, execute, executeDelay
              // and executeInterval, and ends at byte 33 just before the path field.
              settings.entries[i].job.logDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[26])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[27]);
              settings.entries[i].job.execute = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[28])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[29]);
              settings.entries[i].job.executeDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[30])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[31]);
              settings.entries[i].job.executeInterval = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[32])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[33]);
              // The path field spans bytes 34 to 293, 260 bytes in all, ending where the field
              // at 294 begins; trim removes the zero padding that encodeRecord leaves after shorter
              // paths.
              settings.entries[i].job.file 
                = new String(recordBuffer, 34, 256 + 4, java.nio.charset.StandardCharsets.UTF_8);
              // trim also strips any leading or trailing spaces of the stored path itself, so such
              // spaces do not survive a save and reload.
              settings.entries[i].job.file = settings.entries[i].job.file.trim();

              // прочитать фрагмент 5
              settings.entries[i].job.localMessage = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[294])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[295]);
              // The second job block spans bytes 294 to 329: eighteen two-byte fields, from
              // localMessage to voiceDelay.
              settings.entries[i].job.localMessageDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[296])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[297]);
              settings.entries[i].job.localMessageInterval = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[298])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[299]);
              settings.entries[i].job.netMessage = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[300])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[301]);
              settings.entries[i].job.netMessageDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[302])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[303]);
              settings.entries[i].job.netMessageInterval = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[304])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[305]);
              settings.entries[i].job.shutdown = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[306])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[307]);
              // shutdownDelay, fax, faxDelay, voice and voiceDelay have no control in this dialog,
              // but load and save carry them through unchanged.
              settings.entries[i].job.shutdownDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[308])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[309]);
              settings.entries[i].job.email = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[310])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[311]);
              settings.entries[i].job.emailDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[312])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[313]);
              settings.entries[i].job.sms = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[314])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[315]);
              settings.entries[i].job.smsDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[316])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[317]);
              settings.entries[i].job.call = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[318])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[319]);
              settings.entries[i].job.callDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[320])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[321]);
              settings.entries[i].job.fax = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[322])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[323]);
              settings.entries[i].job.faxDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[324])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[325]);
              settings.entries[i].job.voice = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[326])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[327]);
              settings.entries[i].job.voiceDelay = 
                sollalor.UpsStatus.toUnsigned(recordBuffer[328])
                  + 256 * sollalor.UpsStatus.toUnsigned(recordBuffer[329]);
              // The message field is the last 120 bytes, 330 to 449. The String constructor that
              // takes a Charset replaces malformed bytes, such as a multi-byte character cut off
              // at the field end, with U+FFFD instead of throwing.
              settings.entries[i].job.message
                = new String(recordBuffer, 330, 120, java.nio.charset.StandardCharsets.UTF_8);
              // As with the path, trim removes the zero padding and any leading or trailing spaces
              // of the text.
              settings.entries[i].job.message = settings.entries[i].job.message.trim();

              // убедиться, что записей не больше, чем 64
              i = i + 1;
              // At most 64 records load. Once i reaches 64 the loop stops, and anything in the
              // file beyond 64 x 450 = 28800 bytes is never read.
              if (i >= 64)
                {
                // The notice is printed only when IniSettings.debugMode is above 0; otherwise the
                // extra records are ignored silently.
                if (sollalor.IniSettings.debugMode > 0)
                  System.out.print("\nRecords is more that MAX_GROUP_EVENTS! ");
                next = false;
                }
              }
            // если запись оказалась неполной
            else
              next = false;
            }
          catch (IOException e)
            {
            // An I/O error during a read marks all 64 entries empty again, since clearRecords only
            // zeroes types[0]. Records loaded before the error are therefore dropped, not kept.
            clearRecords();
            next = false;
            } 
          }

        // если все прошло нормально
        inStream.close();
        // close runs only after the loop ends. An IOException from close is caught by the outer
        // handler, and the result is still 0.
        return 0;
        } // загрузка из файла..
      catch (IOException e) { } 

      // если не сработала никакая проверка, то..
      return 0;
      }  // если файл существует

    // если файла нет
    else
      {
      // The message appears only when IniSettings.debugMode is above 0; the caller learns of the
      // missing file only from the return value 1.
      if (sollalor.IniSettings.debugMode > 0)
        System.out.print("\nCannot open file! ");
      return 1;
      }
    } // loadRecords


  /**
    * Сохранение записей в файл
    * Открыть поток, чтобы записывать данные в файл
    * Закодировать настройки в столбец байтов, передать инструкцию записи
    */
  final int saveRecords(File file)
    {
    // Writes one 450-byte record per entry in use and returns 0 on every path, including when the
    // file cannot be opened.
    FileOutputStream outputFileStream;
    DataOutputStream outputStream;

    // создать поток байтов для сохранения в файл
    try
      {
      // FileOutputStream creates the file or truncates an existing one, so its old contents are
      // gone before any record is written.
      outputFileStream = new FileOutputStream(file);
      outputStream = new DataOutputStream(outputFileStream);

      // сохранение записи за записью
      for (int i = 0; i < 64; i++)
        if (settings.entries[i].types[0] > 0)
          {
          // Only entries with types[0] above 0 are written, in index order, so gaps close up:
          // entries 0 and 5 in use give a 900-byte file that loads back into entries 0 and 1. An
          // exception while encoding or writing one entry is swallowed, and the loop goes on with
          // the next.
          try
            {
            // перекодировать запись в массив кадров
            encodeRecord(i);

            // сохранить запись в файле
            outputStream.write(recordBuffer, 0, 450);
            } 
            catch (Exception e) { } 
          } // для каждой записи

      // если все прошло нормально
      outputStream.close();
      // Closing the DataOutputStream flushes it and closes the file stream under it; a failure
      // there is caught below, and the result is still 0.
      return 0;
      } // создать поток байтов для сохранения в файл
    catch (IOException e) { } 

    // если не сработала никакая проверка, то..
    return 0;
    } // saveRecords


  /**
    * Закодировать запись и преобразовать ее в байты
    * Информация о настройке заполняет каркас двоичными данными
    */
  private void encodeRecord(int i)
    {
    // заполнить все поля нулями
    for (int j = 0; j < recordBuffer.length; j = j + 1)
      recordBuffer[j] = 0;

    // записать фрагмент 1
    recordBuffer[0] = (byte)(settings.entries[i].types[0] % 256);
    // Each value is split low byte first: 300 gives 300 % 256 = 44 and 300 / 256 = 1, which
    // loadRecords joins back into 300. Only values from 0 to 65535 come back unchanged, since the
    // cast to byte keeps just the low eight bits of value / 256.
    recordBuffer[1] = (byte)(settings.entries[i].types[0] / 256);
    recordBuffer[2] = (byte)(settings.entries[i].types[1] % 256);
    recordBuffer[3] = (byte)(settings.entries[i].types[1] / 256);
    recordBuffer[4] = (byte)(settings.entries[i].types[2] % 256);
    recordBuffer[5] = (byte)(settings.entries[i].types[2] / 256);
    recordBuffer[6] = (byte)(settings.entries[i].types[3] % 256);
    recordBuffer[7] = (byte)(settings.entries[i].types[3] / 256);
    recordBuffer[8] = (byte)(settings.entries[i].types[4] % 256);
    recordBuffer[9] = (byte)(settings.entries[i].types[4] / 256);
    recordBuffer[10] = (byte)(settings.entries[i].types[5] % 256);
    recordBuffer[11] = (byte)(settings.entries[i].types[5] / 256);

    // записать фрагмент 2
    recordBuffer[12] = (byte)(settings.entries[i].priorities[0] % 256);
    // priorities follow at bytes 12 to 23, in the same split as types.
    recordBuffer[13] = (byte)(settings.entries[i].priorities[0] / 256);
    recordBuffer[14] = (byte)(settings.entries[i].priorities[1] % 256);
    recordBuffer[15] = (byte)(settings.entries[i].priorities[1] / 256);
    recordBuffer[16] = (byte)(settings.entries[i].priorities[2] % 256);
    recordBuffer[17] = (byte)(settings.entries[i].priorities[2] / 256);
    recordBuffer[18] = (byte)(settings.entries[i].priorities[3] % 256);
    recordBuffer[19] = (byte)(settings.entries[i].priorities[3] / 256);
    recordBuffer[20] = (byte)(settings.entries[i].priorities[4] % 256);
    recordBuffer[21] = (byte)(settings.entries[i].priorities[4] / 256);
    recordBuffer[22] = (byte)(settings.entries[i].priorities[5] % 256);
    recordBuffer[23] = (byte)(settings.entries[i].priorities[5] / 256);

    // записать фрагмент 4
    recordBuffer[24] = (byte)(settings.entries[i].job.log % 256);
    // The first job block fills bytes 24 to 33, in the order loadRecords reads it.
    recordBuffer[25] = (byte)(settings.entries[i].job.log / 256);
    recordBuffer[26] = (byte)(settings.entries[i].job.logDelay % 256);
    recordBuffer[27] = (byte)(settings.entries[i].job.logDelay / 256);
    recordBuffer[28] = (byte)(settings.entries[i].job.execute % 256);
    recordBuffer[29] = (byte)(settings.entries[i].job.execute / 256);
    recordBuffer[30] = (byte)(settings.entries[i].job.executeDelay % 256);
    recordBuffer[31] = (byte)(settings.entries[i].job.executeDelay / 256);
    recordBuffer[32] = (byte)(settings.entries[i].job.executeInterval % 256);
    recordBuffer[33] = (byte)(settings.entries[i].job.executeInterval / 256);

    // записать текстовое поле, считая количество символов
    try
      {
      // j is declared outside the loop, so after it j equals the byte count and marks where the
      // terminating zero goes: a 10-byte path fills bytes 34 to 43 and puts the zero at 44. The
      // buffer was zero-filled at the start, so the bytes after the path up to 293 are already
      // padding.
      int j;
      // The text is encoded as UTF-8, as loadRecords decodes it, so a character may take more
      // than one byte of the field.
      byte[] bytes = settings.entries[i].job.file.getBytes(java.nio.charset.StandardCharsets.UTF_8);
      for (j = 0; j < bytes.length; j = j + 1)
        recordBuffer[34 + j] = bytes[j];
      // Only reached when the path fits in 259 bytes or fewer; at exactly 260 the terminating
      // zero would land on index 294, which the next field overwrites just after, so the field ends
      // unterminated. Longer paths throw here and are cut at the byte written before the
      // exception, with the remaining bytes dropped.
      recordBuffer[34 + j] = 0;
      } 
    catch (IndexOutOfBoundsException e2) { }

    // записать фрагмент 5
    recordBuffer[294] = (byte)(settings.entries[i].job.localMessage % 256);
    // These fields are written after the path field, so their bytes at 294 to 329 are the ones
    // stored, even where the path loop wrote there first.
    recordBuffer[295] = (byte)(settings.entries[i].job.localMessage / 256);
    recordBuffer[296] = (byte)(settings.entries[i].job.localMessageDelay % 256);
    recordBuffer[297] = (byte)(settings.entries[i].job.localMessageDelay / 256);
    recordBuffer[298] = (byte)(settings.entries[i].job.localMessageInterval % 256);
    recordBuffer[299] = (byte)(settings.entries[i].job.localMessageInterval / 256);
    recordBuffer[300] = (byte)(settings.entries[i].job.netMessage % 256);
    recordBuffer[301] = (byte)(settings.entries[i].job.netMessage / 256);
    recordBuffer[302] = (byte)(settings.entries[i].job.netMessageDelay % 256);
    recordBuffer[303] = (byte)(settings.entries[i].job.netMessageDelay / 256);
    recordBuffer[304] = (byte)(settings.entries[i].job.netMessageInterval % 256);
    recordBuffer[305] = (byte)(settings.entries[i].job.netMessageInterval / 256);
    recordBuffer[306] = (byte)(settings.entries[i].job.shutdown % 256);
    recordBuffer[307] = (byte)(settings.entries[i].job.shutdown / 256);
    recordBuffer[308] = (byte)(settings.entries[i].job.shutdownDelay % 256);
    recordBuffer[309] = (byte)(settings.entries[i].job.shutdownDelay / 256);
    recordBuffer[310] = (byte)(settings.entries[i].job.email % 256);
    recordBuffer[311] = (byte)(settings.entries[i].job.email / 256);
    recordBuffer[312] = (byte)(settings.entries[i].job.emailDelay % 256);
    recordBuffer[313] = (byte)(settings.entries[i].job.emailDelay / 256);
    recordBuffer[314] = (byte)(settings.entries[i].job.sms % 256);
    recordBuffer[315] = (byte)(settings.entries[i].job.sms / 256);
    recordBuffer[316] = (byte)(settings.entries[i].job.smsDelay % 256);
    recordBuffer[317] = (byte)(settings.entries[i].job.smsDelay / 256);
    recordBuffer[318] = (byte)(settings.entries[i].job.call % 256);
    recordBuffer[319] = (byte)(settings.entries[i].job.call / 256);
    recordBuffer[320] = (byte)(settings.entries[i].job.callDelay % 256);
    recordBuffer[321] = (byte)(settings.entries[i].job.callDelay / 256);
    recordBuffer[322] = (byte)(settings.entries[i].job.fax % 256);
    recordBuffer[323] = (byte)(settings.entries[i].job.fax / 256);
    recordBuffer[324] = (byte)(settings.entries[i].job.faxDelay % 256);
    recordBuffer[325] = (byte)(settings.entries[i].job.faxDelay / 256);
    recordBuffer[326] = (byte)(settings.entries[i].job.voice % 256);
    recordBuffer[327] = (byte)(settings.entries[i].job.voice / 256);
    recordBuffer[328] = (byte)(settings.entries[i].job.voiceDelay % 256);
    recordBuffer[329] = (byte)(settings.entries[i].job.voiceDelay / 256);

    // записать текстовое поле, считая количество символов
    try
      {
      int j;
      // Same scheme as the path field: a 5-byte message fills bytes 330 to 334 with its zero at
      // 335, and the rest up to 449 stays zero from the fill at the start.
      byte[] bytes = settings.entries[i].job.message.getBytes(java.nio.charset.StandardCharsets.UTF_8);
      for (j = 0; j < bytes.length; j = j + 1)
        recordBuffer[330 + j] = bytes[j];
      // Only reached when the text fits in 119 bytes or fewer; at exactly 120 the terminating
      // zero write overflows into index 450, the exception is swallowed, and the field is left
      // unterminated but complete.
      recordBuffer[330 + j] = 0;
      } 
    catch (IndexOutOfBoundsException e2) { }
    } // encodeRecord


  /** Сброс внутреннего буфера записей */
  private void clearRecords()
    {
    // сбросить внутренний буфер записей
    for (int i = 0; i < 64; i++)
      settings.entries[i].types[0] = 0;
    }


  // доступ к закрытым полям диалога


  /** Доступ к таблице групп */
  public static JTable getDetailTable(EventGroupDialog egd)
    { return egd.detailTable; }

  /** Доступ к кнопке удаления группы */
  static JButton getRemoveButton(EventGroupDialog egd)
    { return egd.removeButton; }

  /** Доступ к кнопке редактирования группы */
  static JButton getEditButton(EventGroupDialog egd)
    { return egd.editButton; }


  /** Доступ к таблице событий */
  public static JTable getEventTable(EventGroupDialog egd)
    { return egd.eventTable; }

  /** Доступ к кнопке добавления записи */
  public static JButton getAddEventButton(EventGroupDialog egd)
    { return egd.addEventButton; }

  /** Доступ к кнопке удаления записи */
  static JButton getMoveRightButton(EventGroupDialog egd)
    { return egd.moveRightButton; }

  /** Доступ к списку управляемых событий */
  public static JList getOptionList(EventGroupDialog egd)
    { return egd.optionList; }


  /**
   * The getters from here on are static and package-private, and take the dialog as argument, so
   * classes of this package can reach its private components. Each returns the component itself,
   * so changes made through it show in the dialog.
   */
  static JCheckBox getLogBox(EventGroupDialog egd)
    { return egd.logBox; }

  static JSpinner getLogDelaySpinner(EventGroupDialog egd)
    { return egd.logDelaySpinner; }

  /**
   * Returns executeBox, the check box of the execute row.
   */
  static JCheckBox getFlagBox(EventGroupDialog egd)
    { return egd.executeBox; }

  /**
   * The execute row's delay spinner; its changes go to ExecuteDelayListener.
   */
  static JSpinner getExecuteDelaySpinner(EventGroupDialog egd)
    { return egd.executeDelaySpinner; }

  /**
   * The execute row's interval spinner; its changes go to ExecuteIntervalListener.
   */
  static JSpinner getExecuteIntervalSpinner(EventGroupDialog egd)
    { return egd.executeIntervalSpinner; }

  /** Доступ к полю имени файла */
  static JTextField getNameField(EventGroupDialog egd)
    { return egd.fileField; }

  /** Доступ к кнопке выбора файла */
  static JButton getChooseFileButton(EventGroupDialog egd)
    { return egd.chooseFileButton; }


  /**
   * Local message row: this check box, then the delay and interval spinners below.
   */
  static JCheckBox getLocalMessageBox(EventGroupDialog egd)
    { return egd.localMessageBox; }

  static JSpinner getLocalMessageDelaySpinner(EventGroupDialog egd)
    { return egd.localMessageDelaySpinner; }

  static JSpinner getLocalMessageIntervalSpinner(EventGroupDialog egd)
    { return egd.localMessageIntervalSpinner; }


  /**
   * Network message row: this check box, then the delay and interval spinners below.
   */
  static JCheckBox getNetMessageBox(EventGroupDialog egd)
    { return egd.netMessageBox; }

  static JSpinner getNetMessageDelaySpinner(EventGroupDialog egd)
    { return egd.netMessageDelaySpinner; }

  static JSpinner getNetMessageIntervalSpinner(EventGroupDialog egd)
    { return egd.netMessageIntervalSpinner; }


  /**
   * The shutdown row has only this check box, so there is no shutdown spinner getter.
   */
  static JCheckBox getShutdownBox(EventGroupDialog egd)
    { return egd.shutdownBox; }

  /**
   * The email, SMS and call rows each expose a check box and a delay spinner.
   */
  static JCheckBox getEmailBox(EventGroupDialog egd)
    { return egd.emailBox; }

  static JSpinner getEmailDelaySpinner(EventGroupDialog egd)
    { return egd.emailDelaySpinner; }

  static JCheckBox getSmsBox(EventGroupDialog egd)
    { return egd.smsBox; }

  static JSpinner getSmsDelaySpinner(EventGroupDialog egd)
    { return egd.smsDelaySpinner; }

  static JCheckBox getCallBox(EventGroupDialog egd)
    { return egd.callBox; }

  static JSpinner getCallDelaySpinner(EventGroupDialog egd)
    { return egd.callDelaySpinner; }


  /** Возвращается удобный для отображения Insets */
  private Insets scaledInsets(int top, int left, int bottom, int right)
    {
    // рассчитать новый интервал
    top = (int)((baseUnit * top + 500) / 1000 * scale);
    // The input counts thousandths of baseUnit, rounded to the nearest whole value by adding 500
    // before the int division, and only then multiplied by scale. With baseUnit 1440 and an input
    // of 2, (2880 + 500) / 1000 = 3 pixels. At 1280 x 1024, baseUnit 1280 and 2 also give 3, times
    // 16/15 = 3.2, cut to 3. An input of 0 always gives 0.
    bottom = (int)((baseUnit * bottom + 500) / 1000 * scale);
    // Horizontal gaps are divided by scale instead. At 1280 x 1024 the same 3 becomes 3 / (16/15)
    // = 2.8125, cut to 2, so that screen gets taller but narrower gaps than the plain value.
    left = (int)((baseUnit * left + 500) / 1000 / scale);
    right = (int)((baseUnit * right + 500) / 1000 / scale);
    
    // вывести новый вариант интервала
    return new Insets(top, left, bottom, right);
    }


  /**
    * Вывод на экран центровка 
    * Вывод после предварительной настройки
    */
  public final void show()
    {
    // Overrides the deprecated Component.show(). AWT's setVisible(true) goes through
    // show(boolean), which calls show(), so this sizing and centring also runs when callers use
    // setVisible.
    pack();
    // The fixed 800 x 550 replaces the size pack just computed, so the final window size does not
    // depend on baseUnit. pack still makes the window displayable and lays out its components
    // first.
    setSize(new Dimension(800, 550));
    // A null argument centres the dialog on the screen, not over its parent frame.
    setLocationRelativeTo(null);
    // Calling the superclass version shows the dialog without re-entering this override.
    super.show();
    }

  }
