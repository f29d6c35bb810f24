/*
 * Builds a Swing panel that shows UPS line readings: input and output voltage and frequency per
 * line, six limit values, alarm values with an alarm text, an event list, and a LineDiagram placed
 * between the columns. The constructor creates every component, titles the bordered sub-panels
 * through lookupText, and arranges everything with nested org.jdesktop GroupLayouts. refresh reads
 * the shared static sollalor.UpsStatus.upsInfo and uses phaseCode[0] to hide or show the second
 * and third line controls. It then writes the readings into the text fields, sets the diagram's
 * breaker and status flags from faultBits masks, and passes the event list's model to ListHelper.
 * The constructor sets no field text, so the text fields stay empty until the first refresh.
 */
package sollalor.diagram;

import javax.swing.DefaultListModel;

/**
 * Has only a no-argument constructor and keeps all its state in its Swing components, so a caller
 * builds it once, adds it to a container, and calls refresh to show new readings.
 */
public final class LinesPanel extends javax.swing.JPanel {
    private javax.swing.JLabel alarmLabel1;

    private javax.swing.JLabel alarmLabel2;

    private javax.swing.JLabel alarmLabel3;

    private javax.swing.JPanel alarmPanel;

    /**
     * Third alarm row; it holds the trimmed alarmText rather than a number.
     */
    private javax.swing.JTextField alarmTextField;

    /**
     * limitField1 to limitField3 sit in the right column under limitHeaderLabel, one per L row,
     * and show limitValue1 to 3, divided by ten when phaseCode[1] is 53.
     */
    private javax.swing.JTextField limitField1;

    private javax.swing.JTextField limitField2;

    private javax.swing.JLabel limitL1Label;

    private javax.swing.JPanel limitsPanel;

    private javax.swing.JTextField outputL1Field;

    private javax.swing.JTextField outputL2Field;

    private javax.swing.JTextField outputL3Field;

    private javax.swing.JPanel outputPanel;

    private javax.swing.JScrollPane eventScroll;

    private javax.swing.JList eventList;
    
    /**
     * Model behind eventList, created at the end of the constructor; refresh passes this same
     * model to ListHelper, and that is how entries reach the list.
     */
    private DefaultListModel listModel;

    private javax.swing.JPanel eventPanel;

    private javax.swing.JTextField inputL1Field;

    private javax.swing.JTextField inputL2Field;

    private javax.swing.JTextField inputL3Field;

    private javax.swing.JTextField inputFreqField;

    private javax.swing.JLabel inputL1Label;

    private javax.swing.JLabel inputL2Label;

    private javax.swing.JLabel inputL3Label;

    private javax.swing.JLabel inputFreqLabel;

    private javax.swing.JLabel outputL1Label;

    private javax.swing.JLabel outputL2Label;

    private javax.swing.JLabel outputL3Label;

    private javax.swing.JLabel outputFreqLabel;

    private javax.swing.JLabel limitHeaderLabel;

    /**
     * Diagram in the middle column; refresh writes its breaker and status fields directly instead
     * of going through methods.
     */
    private LineDiagram displayPanel;

    private javax.swing.JTextField limitField3;

    /**
     * limitField4 to limitField6 sit in the left column under header26Label on rows L1 to L3 and
     * show limitValue4 to 6 as stored.
     */
    private javax.swing.JTextField limitField4;

    private javax.swing.JTextField limitField5;

    private javax.swing.JTextField limitField6;

    private javax.swing.JTextField alarmField1;

    private javax.swing.JTextField alarmField2;

    private javax.swing.JTextField outputFreqField;

    private javax.swing.JLabel header26Label;

    private javax.swing.JLabel unusedLabel;

    private javax.swing.JPanel inputPanel;

    private javax.swing.JLabel limitL2Label;

    private javax.swing.JLabel limitL3Label;

    // Numeric keys are resolved through Language; any other text is returned unchanged.
    private static String lookupText(java.lang.String text) {
        // A leading zero still parses, so "028" looks up key 28; a null text also throws
        // NumberFormatException and is returned as null.
        try {
            int key = Integer.parseInt(text);
            return sollalor.Language.getString(key);
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /**
     * Every component is created before any layout call, because the GroupLayout groups below hold
     * references to them; creating one after its layout use would pass null into the layout.
     */
    public LinesPanel() {
        this.unusedLabel = new javax.swing.JLabel();
        this.inputPanel = new javax.swing.JPanel();
        this.inputL1Label = new javax.swing.JLabel();
        this.inputL1Field = new javax.swing.JTextField();
        this.inputL2Label = new javax.swing.JLabel();
        this.inputL2Field = new javax.swing.JTextField();
        this.inputL3Label = new javax.swing.JLabel();
        this.inputL3Field = new javax.swing.JTextField();
        this.inputFreqLabel = new javax.swing.JLabel();
        this.inputFreqField = new javax.swing.JTextField();
        this.outputPanel = new javax.swing.JPanel();
        this.outputL1Label = new javax.swing.JLabel();
        this.outputL1Field = new javax.swing.JTextField();
        this.outputL2Label = new javax.swing.JLabel();
        this.outputL2Field = new javax.swing.JTextField();
        this.outputL3Label = new javax.swing.JLabel();
        this.outputL3Field = new javax.swing.JTextField();
        this.outputFreqLabel = new javax.swing.JLabel();
        this.outputFreqField = new javax.swing.JTextField();
        this.limitsPanel = new javax.swing.JPanel();
        this.limitHeaderLabel = new javax.swing.JLabel();
        this.limitField1 = new javax.swing.JTextField();
        this.limitField2 = new javax.swing.JTextField();
        this.limitField3 = new javax.swing.JTextField();
        this.limitField4 = new javax.swing.JTextField();
        this.limitField5 = new javax.swing.JTextField();
        this.limitField6 = new javax.swing.JTextField();
        this.header26Label = new javax.swing.JLabel();
        this.limitL1Label = new javax.swing.JLabel();
        this.limitL2Label = new javax.swing.JLabel();
        this.limitL3Label = new javax.swing.JLabel();
        this.alarmPanel = new javax.swing.JPanel();
        this.alarmLabel1 = new javax.swing.JLabel();
        this.alarmLabel2 = new javax.swing.JLabel();
        this.alarmLabel3 = new javax.swing.JLabel();
        this.alarmField1 = new javax.swing.JTextField();
        this.alarmField2 = new javax.swing.JTextField();
        this.alarmTextField = new javax.swing.JTextField();
        this.eventPanel = new javax.swing.JPanel();
        this.eventScroll = new javax.swing.JScrollPane();
        this.eventList = new javax.swing.JList();
        this.displayPanel = new LineDiagram();
        this.unusedLabel.setText("jLabel11");
        // Titled borders take their captions from lookupText keys, while the L1, L2, L3 and Freq
        // labels are fixed text.
        this.inputPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(lookupText("852")));
        this.inputL1Label.setText("L1 (V)");
        this.inputL2Label.setText("L2 (V)");
        this.inputL3Label.setText("L3 (V)");
        this.inputFreqLabel.setText("Freq (Hz)");
        // In these layouts -1 and -2 are the library's default-size and preferred-size markers and
        // 0x7fff lets a component grow; fields get a preferred width of 59 and stretch, while
        // labels keep their own size.
        org.jdesktop.layout.GroupLayout inputPanelLayout = new org.jdesktop.layout.GroupLayout(this.inputPanel);
        this.inputPanel.setLayout(inputPanelLayout);
        inputPanelLayout.setHorizontalGroup(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(inputPanelLayout.createSequentialGroup().addContainerGap().add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.inputFreqLabel).add(this.inputL3Label).add(this.inputL2Label).add(this.inputL1Label)).addPreferredGap(0, 18, -2).add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, this.inputL3Field, -1, 59, 0x7fff).add(2, this.inputFreqField, -1, 59, 0x7fff).add(this.inputL2Field, -1, 59, 0x7fff).add(2, this.inputL1Field, -1, 59, 0x7fff))));
        // Rows are baseline-aligned so each label lines up with its field's text; the gap before
        // the frequency row can stretch, pushing that row to the bottom when the panel is taller
        // than preferred.
        inputPanelLayout.setVerticalGroup(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(inputPanelLayout.createSequentialGroup().addContainerGap().add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.inputL1Label).add(this.inputL1Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.inputL2Label).add(this.inputL2Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.inputL3Label).add(this.inputL3Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, -1, 0x7fff).add(inputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.inputFreqField, -2, -1, -2).add(this.inputFreqLabel)).addContainerGap()));
        this.outputPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(lookupText("853")));
        this.outputL1Label.setText("L1 (V)");
        this.outputL2Label.setText("L2 (V)");
        this.outputL3Label.setText("L3 (V)");
        this.outputFreqLabel.setText("Freq (Hz)");
        org.jdesktop.layout.GroupLayout outputPanelLayout = new org.jdesktop.layout.GroupLayout(this.outputPanel);
        this.outputPanel.setLayout(outputPanelLayout);
        // Unlike the input panel, labels and fields are separated by a fixed 18-pixel gap, and
        // only the closing container gap stretches, so extra height collects below the frequency
        // row.
        outputPanelLayout.setHorizontalGroup(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(outputPanelLayout.createSequentialGroup().addContainerGap().add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.outputFreqLabel).add(this.outputL2Label).add(this.outputL1Label).add(this.outputL3Label)).add(18, 18, 18).add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.outputL1Field, -1, 59, 0x7fff).add(this.outputL2Field, -1, 59, 0x7fff).add(2, this.outputL3Field, -1, 59, 0x7fff).add(this.outputFreqField, -1, 59, 0x7fff))));
        outputPanelLayout.setVerticalGroup(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(outputPanelLayout.createSequentialGroup().addContainerGap().add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.outputL1Label).add(this.outputL1Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.outputL2Label).add(this.outputL2Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.outputL3Label).add(this.outputL3Field, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(outputPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.outputFreqField, -2, -1, -2).add(this.outputFreqLabel)).addContainerGap(-1, 0x7fff)));
        this.limitsPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(lookupText("34")));
        this.limitHeaderLabel.setText(lookupText("50"));
        this.header26Label.setText(lookupText("26"));
        this.limitL1Label.setText("L1");
        this.limitL2Label.setText("L2");
        this.limitL3Label.setText("L3");
        org.jdesktop.layout.GroupLayout limitsPanelLayout = new org.jdesktop.layout.GroupLayout(this.limitsPanel);
        this.limitsPanel.setLayout(limitsPanelLayout);
        // Two value columns: the left one holds limitField4 to 6 beside the L labels under
        // header26Label, and the right one holds limitField1 to 3 under limitHeaderLabel; each
        // column group is non-resizable, so its fields share one width.
        limitsPanelLayout.setHorizontalGroup(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(limitsPanelLayout.createSequentialGroup().addContainerGap().add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, limitsPanelLayout.createSequentialGroup().add(this.header26Label).add(15, 15, 15)).add(2, limitsPanelLayout.createSequentialGroup().add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.limitL1Label).add(this.limitL2Label).add(this.limitL3Label)).addPreferredGap(0, 20, 0x7fff).add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(2, this.limitField6).add(2, this.limitField5).add(2, this.limitField4, -1, 68, 0x7fff)).addPreferredGap(0))).add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(2, this.limitHeaderLabel).add(2, this.limitField2).add(2, this.limitField1).add(2, this.limitField3))));
        // Each row pairs a right-column field with a left-column one: row L1 holds limitField1 and
        // limitField4, L2 holds 2 and 5, and L3 holds 3 and 6.
        limitsPanelLayout.setVerticalGroup(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(limitsPanelLayout.createSequentialGroup().addContainerGap().add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.limitHeaderLabel).add(this.header26Label)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.limitField1, -2, -1, -2).add(this.limitField4, -2, -1, -2).add(this.limitL1Label)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.limitField2, -2, -1, -2).add(this.limitField5, -2, -1, -2).add(this.limitL2Label)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(limitsPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.limitField3, -2, -1, -2).add(this.limitField6, -2, -1, -2).add(this.limitL3Label)).addContainerGap(-1, 0x7fff)));
        this.alarmPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(lookupText("028")));
        this.alarmLabel1.setText(lookupText("856"));
        this.alarmLabel2.setText(lookupText("857"));
        this.alarmLabel3.setText(lookupText("858"));
        org.jdesktop.layout.GroupLayout alarmPanelLayout = new org.jdesktop.layout.GroupLayout(this.alarmPanel);
        this.alarmPanel.setLayout(alarmPanelLayout);
        // The three alarm fields share one non-resizable column whose width comes from
        // alarmField1's preferred 75 pixels.
        alarmPanelLayout.setHorizontalGroup(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(alarmPanelLayout.createSequentialGroup().addContainerGap().add(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(this.alarmLabel1).add(this.alarmLabel2).add(this.alarmLabel3)).add(18, 18, 18).add(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(this.alarmTextField).add(this.alarmField2).add(this.alarmField1, -1, 75, 0x7fff)).addContainerGap(-1, 0x7fff)));
        alarmPanelLayout.setVerticalGroup(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(alarmPanelLayout.createSequentialGroup().addContainerGap().add(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.alarmLabel1).add(this.alarmField1, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.alarmLabel2).add(this.alarmField2, -2, -1, -2)).addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED).add(alarmPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE).add(this.alarmLabel3).add(this.alarmTextField, -2, -1, -2)).addContainerGap(-1, 0x7fff)));
        this.eventPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(lookupText("36")));
        this.eventScroll.setViewportView(this.eventList);
        org.jdesktop.layout.GroupLayout eventPanelLayout = new org.jdesktop.layout.GroupLayout(this.eventPanel);
        this.eventPanel.setLayout(eventPanelLayout);
        // The event list scrolls inside an area with a preferred size of 442 by 83 that grows with
        // the panel.
        eventPanelLayout.setHorizontalGroup(eventPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(eventPanelLayout.createSequentialGroup().addContainerGap().add(this.eventScroll, -1, 442, 0x7fff).addContainerGap()));
        eventPanelLayout.setVerticalGroup(eventPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(eventPanelLayout.createSequentialGroup().add(this.eventScroll, -1, 83, 0x7fff).addContainerGap()));
        org.jdesktop.layout.GroupLayout displayPanelLayout = new org.jdesktop.layout.GroupLayout(this.displayPanel);
        this.displayPanel.setLayout(displayPanelLayout);
        // The diagram panel has no children; these groups hold only a gap, which gives it a
        // preferred size of 314 by 327 that may grow to fill its cell.
        displayPanelLayout.setHorizontalGroup(displayPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 314, 0x7fff));
        displayPanelLayout.setVerticalGroup(displayPanelLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(0, 327, 0x7fff));
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // Top row: the input and output panels are stacked in one column, then the diagram takes
        // the spare width, then the limits panel keeps its preferred size. Bottom row: the alarm
        // panel keeps its preferred width and the event panel takes the rest.
        layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false).add(this.outputPanel, 0, -1, 0x7fff).add(this.inputPanel, -1, -1, 0x7fff)).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(this.displayPanel, -1, -1, 0x7fff).addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED).add(this.limitsPanel, -2, -1, -2)).add(layout.createSequentialGroup().add(this.alarmPanel, -2, -1, -2).addPreferredGap(0).add(this.eventPanel, -1, -1, 0x7fff))).addContainerGap()));
        // Fixed gaps place the limits panel 86 pixels down, the input panel 27 and the diagram 42
        // from the top; the bottom row aligns the alarm and event panels along their lower edges.
        layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(2, layout.createSequentialGroup().add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(layout.createSequentialGroup().add(86, 86, 86).add(this.limitsPanel, -2, -1, -2)).add(layout.createSequentialGroup().add(27, 27, 27).add(this.inputPanel, -2, -1, -2).addPreferredGap(0).add(this.outputPanel, -2, -1, -2))).add(42, 42, 42)).add(layout.createSequentialGroup().add(42, 42, 42).add(this.displayPanel, -1, -1, 0x7fff).addPreferredGap(0))).add(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING).add(this.alarmPanel, -2, -1, -2).add(this.eventPanel, -2, -1, -2)).addContainerGap()));
        // Linking gives the alarm and event panels one height, the larger of their preferred
        // heights.
        layout.linkSize(new java.awt.Component[]{this.alarmPanel, this.eventPanel}, org.jdesktop.layout.GroupLayout.VERTICAL);
        // refresh hands this model to ListHelper, so entries reach eventList only through
        // listModel, and StatusListRenderer decides how each one is drawn.
        listModel = new DefaultListModel();
        eventList.setModel(listModel);
        eventList.setCellRenderer( new sollalor.ui.StatusListRenderer() );
    }

    // Copies the current UPS readings into the fields and the line diagram.
    public final void refresh() {
        // Swing components must be changed on the event dispatch thread, so call this there;
        // phaseCode needs at least 2 entries and faultBits at least 11, or an
        // ArrayIndexOutOfBoundsException is thrown. When phaseCode[0] equals 49, the L2 and L3
        // controls of the input, output and limit panels are hidden. Their text is still set
        // below, so hiding changes only what is displayed.
        boolean isThreePhase = sollalor.UpsStatus.upsInfo.phaseCode[0] != 49;
        this.inputL2Label.setVisible(isThreePhase);
        this.inputL3Label.setVisible(isThreePhase);
        this.inputL2Field.setVisible(isThreePhase);
        this.inputL3Field.setVisible(isThreePhase);
        this.outputL2Label.setVisible(isThreePhase);
        this.outputL3Label.setVisible(isThreePhase);
        this.outputL2Field.setVisible(isThreePhase);
        this.outputL3Field.setVisible(isThreePhase);
        this.limitL2Label.setVisible(isThreePhase);
        this.limitL3Label.setVisible(isThreePhase);
        this.limitField2.setVisible(isThreePhase);
        this.limitField3.setVisible(isThreePhase);
        this.limitField5.setVisible(isThreePhase);
        this.limitField6.setVisible(isThreePhase);
        // When phaseCode[1] equals 53, only limitValue1 to 3 are divided by ten; limits 4 to 6 are
        // always shown as stored.
        boolean isTenthUnit = sollalor.UpsStatus.upsInfo.phaseCode[1] == 53;
        // Appending "" turns each value into its decimal string.
        this.inputL1Field.setText(sollalor.UpsStatus.upsInfo.inputVoltage + "");
        this.inputL2Field.setText(sollalor.UpsStatus.upsInfo.inputVoltage2 + "");
        this.inputL3Field.setText(sollalor.UpsStatus.upsInfo.inputVoltage3 + "");
        // Frequencies are divided by ten before display: a stored 500 becomes 500 / 10.0F = 50.0
        // and shows as "50.0".
        this.inputFreqField.setText(sollalor.UpsStatus.upsInfo.frequency / 10.0F + "");
        this.outputL1Field.setText(sollalor.UpsStatus.upsInfo.outputVoltage + "");
        this.outputL2Field.setText(sollalor.UpsStatus.upsInfo.outputVoltage2 + "");
        this.outputL3Field.setText(sollalor.UpsStatus.upsInfo.outputVoltage3 + "");
        this.outputFreqField.setText(sollalor.UpsStatus.upsInfo.outputFrequency / 10.0F + "");
        // The conditional mixes a float with the raw value, so for an integer value both branches
        // become float: 2300 shows as "230.0" when scaled and as "2300.0" when not.
        this.limitField1.setText(((isTenthUnit) ? sollalor.UpsStatus.upsInfo.limitValue1 / 10.0F : sollalor.UpsStatus.upsInfo.limitValue1) + "");
        this.limitField2.setText(((isTenthUnit) ? sollalor.UpsStatus.upsInfo.limitValue2 / 10.0F : sollalor.UpsStatus.upsInfo.limitValue2) + "");
        this.limitField3.setText(((isTenthUnit) ? sollalor.UpsStatus.upsInfo.limitValue3 / 10.0F : sollalor.UpsStatus.upsInfo.limitValue3) + "");
        this.limitField4.setText(sollalor.UpsStatus.upsInfo.limitValue4 + "");
        this.limitField5.setText(sollalor.UpsStatus.upsInfo.limitValue5 + "");
        this.limitField6.setText(sollalor.UpsStatus.upsInfo.limitValue6 + "");
        this.alarmField1.setText(sollalor.UpsStatus.upsInfo.alarmValue1 + "");
        this.alarmField2.setText(sollalor.UpsStatus.upsInfo.alarmValue2 + "");
        // trim() drops leading and trailing spaces and control characters, such as padding around
        // the alarm text.
        this.alarmTextField.setText(new String(sollalor.UpsStatus.upsInfo.alarmText).trim());
        // Breaker flags do not share one polarity. Top and bottom are closed when their bit is set,
        // while upper, lower and right are closed when their bit is clear. Check each mask's
        // sense before changing it.
        this.displayPanel.topBreakerClosed = (sollalor.UpsStatus.upsInfo.faultBits[9] & 2) != 0;
        this.displayPanel.upperBreakerClosed = (sollalor.UpsStatus.upsInfo.faultBits[6] & 2) == 0;
        this.displayPanel.lowerBreakerClosed = (sollalor.UpsStatus.upsInfo.faultBits[8] & 2) == 0;
        this.displayPanel.bottomBreakerClosed = (sollalor.UpsStatus.upsInfo.faultBits[9] & 1) != 0;
        this.displayPanel.rightBreakerClosed = (sollalor.UpsStatus.upsInfo.faultBits[0] & 8) == 0;
        // A source counts as live only when every listed fault bit is clear. Mask 13 tests the 1,
        // 4 and 8 bits and mask 12 tests the 4 and 8 bits, so faultBits[5] = 2 leaves input1Live
        // true while faultBits[5] = 4 makes it false.
        this.displayPanel.input1Live = ((sollalor.UpsStatus.upsInfo.faultBits[1] & 8) | (sollalor.UpsStatus.upsInfo.faultBits[5] & 13) | (sollalor.UpsStatus.upsInfo.faultBits[6] & 12)) == 0;
        // Same test for the second input, using faultBits[7] and [8] and the 4 bit of
        // faultBits[1].
        this.displayPanel.input2Live = ((sollalor.UpsStatus.upsInfo.faultBits[1] & 4) | (sollalor.UpsStatus.upsInfo.faultBits[7] & 13) | (sollalor.UpsStatus.upsInfo.faultBits[8] & 12)) == 0;
        // onBattery uses the inverted sense: it is true when the 8 bit of faultBits[2] is clear.
        this.displayPanel.onBattery = (sollalor.UpsStatus.upsInfo.faultBits[2] & 8) == 0;
        // fault is true when any of the three tested bits is set; the non-short-circuit |
        // evaluates all three tests.
        this.displayPanel.fault = ((sollalor.UpsStatus.upsInfo.faultBits[0] & 4) != 0) | ((sollalor.UpsStatus.upsInfo.faultBits[4] & 8) != 0) | ((sollalor.UpsStatus.upsInfo.faultBits[10] & 8) != 0);
        // fault2 and fault3 read the 2 and 1 bits of faultBits[2], the same byte whose 8 bit
        // drives onBattery.
        this.displayPanel.fault2 = (sollalor.UpsStatus.upsInfo.faultBits[2] & 2) != 0;
        this.displayPanel.fault3 = (sollalor.UpsStatus.upsInfo.faultBits[2] & 1) != 0;
        // bypassLive and outputLive use the low two bits of faultBits[0], whose 4 bit feeds fault
        // and whose 8 bit feeds rightBreakerClosed.
        this.displayPanel.bypassLive = (sollalor.UpsStatus.upsInfo.faultBits[0] & 2) != 0;
        this.displayPanel.outputLive = (sollalor.UpsStatus.upsInfo.faultBits[0] & 1) != 0;
        this.displayPanel.alarmRed = (sollalor.UpsStatus.upsInfo.faultBits[4] & 4) != 0;
        // Passes the event list's model to ListHelper; whatever it places there appears in
        // eventList through StatusListRenderer.
        ListHelper.refreshDigitalList(listModel);
    }
}
