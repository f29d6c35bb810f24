/*
 * A Swing panel that shows a column of StatusLight rows inside a titled inner panel, each light
 * set from the static fields of UpsStatus. The constructor loads the icons relative to the
 * sollalor.ad class and builds the full column of 10 lights and 9 separators. It also derives
 * inset sizes from the screen size. Each of the three update methods rebuilds the column into its
 * own arrangement only when the mode field differs from its own number, then sets the lights from
 * summary.statusFlags and upsInfo. Lights are changed only while errorState is 0 and
 * UpsStatus.connected is positive. updateBatteryLayout switches the last row to a boost or buck
 * icon, and the other two update methods put the euro icon back.
 */
package sollalor.diagram;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import sollalor.BitFlags;
import sollalor.Language;
import sollalor.UpsStatus;

/**
 * This panel shows a column of status rows, each a label with a separator below it. It is rebuilt
 * into one of three arrangements depending on which update method is called.
 */
public final class StatusLightsPanel extends JPanel {
    /**
     * Remembers which arrangement innerPanel holds: 0 after construction or when a rebuild is
     * forced, 1 for updateBatteryLayout, 2 for updateStatusLayoutAlt and 3 for updateStatusLayout.
     * Every update method compares it with its own number, so the children are rebuilt only on a
     * switch of method and not on every refresh.
     */
    private int mode;
    /**
     * The status row's default icon, loaded once and reused, because updateBatteryLayout replaces
     * statusLabel's icon and the other update methods must restore it.
     */
    private ImageIcon euroIcon;
    private ImageIcon boostBuckIcon;
    private ImageIcon boostIcon;
    private ImageIcon buckIcon;
    private StatusLight upsOnLabel;
    private StatusLight plugLabel;
    private StatusLight onBatteryLabel;
    private StatusLight batteryWarningLabel;
    private StatusLight bypassLabel;
    private StatusLight weightLabel;
    private StatusLight temperatureLabel;
    private StatusLight batteryDeleteLabel;
    private StatusLight warningLabel;
    private StatusLight statusLabel;
    private JPanel outerPanel;
    private JPanel innerPanel;
    private JSeparator upsOnSeparator;
    private JSeparator plugSeparator;
    private JSeparator onBatterySeparator;
    private JSeparator batteryWarningSeparator;
    private JSeparator bypassSeparator;
    private JSeparator weightSeparator;
    private JSeparator temperatureSeparator;
    private JSeparator batteryDeleteSeparator;
    private JSeparator warningSeparator;
    /**
     * Reference length in pixels for all insets, equal to the screen width capped at four thirds
     * of the screen height.
     */
    private int baseSize;
    /**
     * Stays 1.0 except on a 1280x1024 screen. createInsets multiplies vertical insets by it and
     * divides horizontal ones by it.
     */
    private double scale;

    public StatusLightsPanel() {
        // Starting at 0, which no update method uses, makes the first call of any update method
        // rebuild innerPanel.
        mode = 0;
        // Register icons
        try{
          // Images are resolved relative to the sollalor.ad class. If that class cannot be loaded,
          // the checked exception becomes an Error and construction fails.
          this.euroIcon = new ImageIcon(Class.forName("sollalor.ad").getResource("images/currency_euro.png"));
        }catch(ClassNotFoundException ex){
          // The same lookup and wrapping are repeated for each icon. A missing class stops
          // construction at the first icon.
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.boostBuckIcon = new ImageIcon(Class.forName("sollalor.ad").getResource("images/boostbuck.png"));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.boostIcon = new ImageIcon(Class.forName("sollalor.ad").getResource("images/boost.png"));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.buckIcon = new ImageIcon(Class.forName("sollalor.ad").getResource("images/buck.png"));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        
        // Scaling
        Dimension size = Toolkit.getDefaultToolkit().getScreenSize();
        // height << 2 is height * 4, so for 1920x1080 this gives min(4320 / 3, 1920) = min(1440,
        // 1920) = 1440. For 1280x1024 it gives min(1365, 1280) = 1280.
        this.baseSize = Math.min((size.height << 2) / 3, size.width);
        this.scale = 1.0;
        // Only this exact screen size changes the scale. For 1280x1024 the vertical insets grow by
        // that factor and the horizontal insets shrink by it.
        if (size.height == 1024 && size.width == 1280) {
            this.scale = 1.0666666666666667;
        }
        Dimension size2 = new Dimension((int) (this.baseSize * Math.sqrt(0.1316581066743827) / this.scale), (int) (this.baseSize * Math.sqrt(0.23126748167438274) * this.scale));


        // Widgets creation
        this.outerPanel = new JPanel();
        // innerPanel carries the titled border and all rows. outerPanel only wraps it with a small
        // margin and fills this panel's BorderLayout center.
        this.innerPanel = new JPanel();
        // Every light and separator is created once here. The update methods only remove and
        // re-add these same objects, so icons, texts and active states carry over between
        // arrangements.
        this.upsOnLabel = new StatusLight();
        // The argument 0 is SwingConstants.HORIZONTAL, giving a horizontal rule between rows.
        this.upsOnSeparator = new JSeparator(0);
        this.plugLabel = new StatusLight();
        this.plugSeparator = new JSeparator(0);
        this.onBatteryLabel = new StatusLight();
        this.onBatterySeparator = new JSeparator(0);
        this.batteryWarningLabel = new StatusLight();
        this.batteryWarningSeparator = new JSeparator(0);
        this.bypassLabel = new StatusLight();
        this.bypassSeparator = new JSeparator(0);
        this.weightLabel = new StatusLight();
        this.weightSeparator = new JSeparator(0);
        this.temperatureLabel = new StatusLight();
        this.temperatureSeparator = new JSeparator(0);
        this.batteryDeleteLabel = new StatusLight();
        this.batteryDeleteSeparator = new JSeparator(0);
        this.warningLabel = new StatusLight();
        this.warningSeparator = new JSeparator(0);
        this.statusLabel = new StatusLight();
        this.outerPanel.setLayout(new GridBagLayout());
        // The border title text comes from the Language table by index. The light texts below come
        // from it the same way.
        this.innerPanel.setBorder(BorderFactory.createTitledBorder(Language.getString(13)));
        this.innerPanel.setLayout(new GridBagLayout());
        // The numeric anchor 10 and fill 1 are GridBagConstraints.CENTER and BOTH. Labels get a
        // vertical weight of 1 and separators 0, so extra height goes to the labels.
        this.outerPanel.add(this.innerPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        // Each label sits on an even row with its separator directly below on the next odd row.
        // The update methods rely on these same row numbers.
        this.innerPanel.add(this.upsOnLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        // Separators take insets of 2 on every side while labels take 0 at top and bottom, so the
        // vertical spacing comes from the separators.
        this.innerPanel.add(this.upsOnSeparator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.plugLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.plugSeparator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.onBatteryLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.onBatterySeparator, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.batteryWarningLabel, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.batteryWarningSeparator, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.bypassLabel, new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.bypassSeparator, new GridBagConstraints(0, 9, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.weightLabel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.weightSeparator, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.temperatureLabel, new GridBagConstraints(0, 12, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.temperatureSeparator, new GridBagConstraints(0, 13, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.batteryDeleteLabel, new GridBagConstraints(0, 14, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.batteryDeleteSeparator, new GridBagConstraints(0, 15, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        this.innerPanel.add(this.warningLabel, new GridBagConstraints(0, 16, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        this.innerPanel.add(this.warningSeparator, new GridBagConstraints(0, 17, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
        // The status label ends the column at row 18 with no separator below it, making 19
        // children in total. updateStatusLayoutAlt checks for that count.
        this.innerPanel.add(this.statusLabel, new GridBagConstraints(0, 18, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
        try{
          // The light icons come from the same class-relative lookup as the shared icons above,
          // with the same Error on failure.
          this.upsOnLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/upsacceso.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.plugLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/plug24.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.onBatteryLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/battery_ok.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.batteryWarningLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/battery_warning.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.bypassLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/bypass24.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.weightLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/weight2.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.temperatureLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/thermometer24.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.batteryDeleteLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/battery_delete.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        try{
          this.warningLabel.setIcon(new ImageIcon(Class.forName("sollalor.ad").getResource("images/warning24.png")));
        }catch(ClassNotFoundException ex){
          throw new NoClassDefFoundError(ex.getMessage());
        }
        // The status row starts with the euro icon. updateBatteryLayout later swaps it for the
        // boost, buck or combined icon.
        this.statusLabel.setIcon(this.euroIcon);
        // Each light gets its text and a second argument of 0, 1 or 2. The update methods change
        // these texts again only for statusLabel.
        this.upsOnLabel.setStatus(Language.getString(14), 0);
        this.plugLabel.setStatus(Language.getString(15), 0);
        this.onBatteryLabel.setStatus(Language.getString(16), 1);
        this.batteryWarningLabel.setStatus(Language.getString(17), 1);
        this.bypassLabel.setStatus(Language.getString(18), 1);
        this.weightLabel.setStatus(Language.getString(19), 2);
        this.temperatureLabel.setStatus(Language.getString(20), 2);
        this.batteryDeleteLabel.setStatus(Language.getString(21), 2);
        this.warningLabel.setStatus(Language.getString(22), 2);
        this.statusLabel.setStatus(Language.getString(23), 0);
        // BorderLayout with the "Center" constraint lets outerPanel take all of this panel's
        // space.
        setLayout(new BorderLayout());
        add(this.outerPanel, "Center");
    }

    /**
     * This returns the inverse of the UPS-on label's active state.
     */
    public final boolean isUpsOff() {
        return !this.upsOnLabel.isActive();
    }

    public final boolean isOnBattery() {
        // Reflects bit 4 of summary.statusFlags from the last update made while connected with
        // errorState 0. Failed updates leave it unchanged.
        return this.onBatteryLabel.isActive();
    }

    public final boolean isBypassActive() {
        // The bypass light is set from statusFlags bit 8 in updateStatusLayout, from bypassState
        // or faultBits in updateStatusLayoutAlt, and not at all in updateBatteryLayout. Its value
        // therefore depends on the last method that set it.
        return this.bypassLabel.isActive();
    }

    /**
     * Restores the euro icon and text 44 on every call, and rebuilds into arrangement 3 only when
     * coming from another mode. The rows after temperature depend on UpsStatus.status at the
     * moment of the rebuild. A later change of model while still in mode 3 does not rebuild.
     */
    public final void updateStatusLayout(int errorState) {
        this.statusLabel.setIcon(this.euroIcon);
        this.statusLabel.setStatus(Language.getString(44), 0);
        if (this.mode != 3) {
            this.mode = 3;
            // removeAll drops every child first, so lights left out of this arrangement disappear
            // while keeping their last state in their fields.
            this.innerPanel.removeAll();
            this.innerPanel.add(this.upsOnLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.upsOnSeparator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.plugLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.plugSeparator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.onBatteryLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.onBatterySeparator, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.batteryWarningLabel, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.batteryWarningSeparator, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.bypassLabel, new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.bypassSeparator, new GridBagConstraints(0, 9, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.weightLabel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.weightSeparator, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.temperatureLabel, new GridBagConstraints(0, 12, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            // Model 14 adds only the battery-delete separator and the warning label, at rows 15
            // and 16. Rows 13 and 14 are left empty for it.
            if(UpsStatus.status == 14) {
              this.innerPanel.add(this.batteryDeleteSeparator, new GridBagConstraints(0, 15, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
              this.innerPanel.add(this.warningLabel, new GridBagConstraints(0, 16, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            }
            
            // For model 21 the column continues through rows 13 to 16 with temperature separator,
            // battery-delete light, its separator and the warning light, giving 17 children before
            // the check below.
            if(UpsStatus.status == 21) {
              this.innerPanel.add(this.temperatureSeparator, new GridBagConstraints(0, 13, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
              this.innerPanel.add(this.batteryDeleteLabel, new GridBagConstraints(0, 14, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
              this.innerPanel.add(this.batteryDeleteSeparator, new GridBagConstraints(0, 15, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
              this.innerPanel.add(this.warningLabel, new GridBagConstraints(0, 16, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
              
              // The last two rows, the warning separator and the status label, appear only for
              // model 21 when phaseCode[1] equals 0x34. This matches the condition used for
              // statusLabel's state below.
              if(UpsStatus.upsInfo.phaseCode[1] == 0x34) {
                this.innerPanel.add(this.warningSeparator, new GridBagConstraints(0, 17, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                this.innerPanel.add(this.statusLabel, new GridBagConstraints(0, 18, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
              }
            }
        }

        // Identify UPS basic status
        if (errorState == 0 && UpsStatus.connected > 0) {
            // UPS on is shown active when bit 32 is clear, which is the reverse of most flags
            // here. isUpsOff therefore reports bit 32 as set.
            this.upsOnLabel.setLabelActive((UpsStatus.summary.statusFlags & 32) == 0);
            // The plug and on-battery labels read the same bit 4 with opposite tests, so exactly
            // one of them is active after each update.
            this.plugLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) == 0);
            this.onBatteryLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) > 0);
            // Bit 2 of statusFlags drives the battery-warning light.
            this.batteryWarningLabel.setLabelActive((UpsStatus.summary.statusFlags & 2) > 0);
        }

        // Identify UPS alarms status
        if (errorState == 0 && UpsStatus.connected > 0) {
            // Bit 8 drives bypass, bit 1 drives weight and bit 64 drives temperature. The same
            // masks are used in the other two update methods, except for bypass.
            this.bypassLabel.setLabelActive((UpsStatus.summary.statusFlags & 8) > 0);
            this.weightLabel.setLabelActive((UpsStatus.summary.statusFlags & 1) > 0);
            this.temperatureLabel.setLabelActive((UpsStatus.summary.statusFlags & 64) > 0);
            // For any model other than 14 this clears the warning light on each update. For model
            // 21 the value is replaced just below.
            this.warningLabel.setLabelActive(UpsStatus.status == 14 && UpsStatus.upsInfo.warningLevel > 0);

            if(UpsStatus.status == 21) {
              // The battery-delete light and statusLabel are updated here only for model 21. In
              // this arrangement batteryDeleteLabel is laid out only for that model.
              this.batteryDeleteLabel.setLabelActive((UpsStatus.summary.statusFlags & 256) > 0);
              // The warning light is set again, overwriting the value from the model-14 test. 528
              // is 512 + 16, so either of those two flag bits lights it. It also lights when
              // BitFlags.isBitSet reports index 2 of alarmBits[0] as set.
              this.warningLabel.setLabelActive((UpsStatus.summary.statusFlags & 528) > 0 || BitFlags.isBitSet((short) UpsStatus.upsInfo.alarmBits[0], 2));
              // Uses the same phaseCode[1] condition that adds statusLabel to the layout, so it is
              // never made active while hidden. The flag value 4096 must also be set.
              this.statusLabel.setLabelActive(UpsStatus.upsInfo.phaseCode[1] == 0x34 && (UpsStatus.summary.statusFlags & 4096) > 0);
            }
        }
    }

    /**
     * Arrangement 2, used by updateStatusLayoutAlt, differs from arrangement 3 in its rebuild
     * rules and in the bypass and battery-delete logic. It also checks whether the last two rows
     * should be added later.
     */
    public final void updateStatusLayoutAlt(int errorState) {
        // Each call resets statusLabel to the euro icon and text 44, whether or not a rebuild
        // happens. updateBatteryLayout may have switched it to the boost or buck icon.
        this.statusLabel.setIcon(this.euroIcon);
        this.statusLabel.setStatus(Language.getString(44), 0);
        if (this.mode != 2) {
            this.mode = 2;

            // Only model 21 clears and rebuilds innerPanel. For any other model, mode still
            // becomes 2 but the children from the previous arrangement stay in place.
            switch (UpsStatus.status) {
                case 21:
                    this.innerPanel.removeAll();
                    this.innerPanel.add(this.upsOnLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.upsOnSeparator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.plugLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.plugSeparator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.onBatteryLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.onBatterySeparator, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.batteryWarningLabel, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.batteryWarningSeparator, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.bypassLabel, new GridBagConstraints(0, 8, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.bypassSeparator, new GridBagConstraints(0, 9, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.weightLabel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.weightSeparator, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.temperatureLabel, new GridBagConstraints(0, 12, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.temperatureSeparator, new GridBagConstraints(0, 13, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.batteryDeleteLabel, new GridBagConstraints(0, 14, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    this.innerPanel.add(this.batteryDeleteSeparator, new GridBagConstraints(0, 15, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                    this.innerPanel.add(this.warningLabel, new GridBagConstraints(0, 16, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));

                    // With phaseCode[1] at 0x34 the column has all 19 children. Otherwise it stops
                    // at the warning light with 17.
                    if(UpsStatus.upsInfo.phaseCode[1] == 0x34) {
                        this.innerPanel.add(this.warningSeparator, new GridBagConstraints(0, 17, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
                        this.innerPanel.add(this.statusLabel, new GridBagConstraints(0, 18, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                    }
                    break;
                default:
                    break;
            }

        } else {

            // Force a rebuild on the next call if the last two rows are missing
            switch (UpsStatus.status) {
                case 21:
                    if(UpsStatus.upsInfo.phaseCode[1] == 0x34) {
                        // 0x13 is 19, the child count of the full column. Example: rebuilt with
                        // phaseCode[1] not 0x34, the panel has 17 children. If phaseCode[1] later
                        // reads 0x34, then 17 < 19 resets mode to 0, and the next call rebuilds
                        // with rows 17 and 18. Until then, statusLabel is set below but is not
                        // shown.
                        if(this.innerPanel.getComponentCount() < 0x13) this.mode = 0;
                    }
                    break;
                default:
                    break;
            }
        }

        // Identify UPS basic status
        if (errorState == 0 && UpsStatus.connected > 0) {
            this.upsOnLabel.setLabelActive((UpsStatus.summary.statusFlags & 32) == 0);
            this.plugLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) == 0);
            this.onBatteryLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) > 0);
            this.batteryWarningLabel.setLabelActive((UpsStatus.summary.statusFlags & 2) > 0);
        }

        // Identify UPS alarms status
        boolean updateFlag = errorState == 0 && UpsStatus.connected > 0;        
        if(updateFlag) {
                    boolean byPass;
                    switch (UpsStatus.status) {
                        case 21:
                            // For model 21, bypass comes from the 0x08 bit of upsInfo.bypassState
                            // and not from statusFlags as in updateStatusLayout.
                            byPass = (UpsStatus.upsInfo.bypassState & 0x08) > 0;
                            break;
                        default:
                            // For any other model, bypass is active only when BitFlags.isBitSet
                            // reports indices 2 and 4 of faultBits as set and index 3 as clear.
                            byPass = BitFlags.isBitSet(UpsStatus.upsInfo.faultBits,2) && BitFlags.isBitSet(UpsStatus.upsInfo.faultBits, 4)
                                && !BitFlags.isBitSet(UpsStatus.upsInfo.faultBits, 3);
            
                    }
                    this.bypassLabel.setLabelActive(byPass);

                            this.weightLabel.setLabelActive((UpsStatus.summary.statusFlags & 1) > 0);
                            this.temperatureLabel.setLabelActive((UpsStatus.summary.statusFlags & 64) > 0);

            // Unlike updateStatusLayout, this updates the battery-delete light for every model,
            // even when the model's arrangement does not show it.
            this.batteryDeleteLabel.setLabelActive((UpsStatus.summary.statusFlags & 256) > 0);
            // The warning light and statusLabel change only for model 21, using the same tests as
            // updateStatusLayout. For other models they keep whatever state they had before.
            switch (UpsStatus.status) {
                case 21:            
                    this.warningLabel.setLabelActive((UpsStatus.summary.statusFlags & 528) > 0 || BitFlags.isBitSet((short) UpsStatus.upsInfo.alarmBits[0], 2));
                    this.statusLabel.setLabelActive(UpsStatus.upsInfo.phaseCode[1] == 0x34 && (UpsStatus.summary.statusFlags & 4096) > 0);
                    break;
                default:
                    break;
            }
        }
    }

    public final void updateBatteryLayout(int errorState) {
        // Arrangement 1 skips the bypass rows 8 and 9 and the temperature rows 12 and 13. Rows
        // with no component take no height in GridBagLayout, so the column closes up.
        if (this.mode != 1) {

            // Draw layout arrangement
            this.mode = 1;
            this.innerPanel.removeAll();
            this.innerPanel.add(this.upsOnLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.upsOnSeparator, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.plugLabel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.plugSeparator, new GridBagConstraints(0, 3, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.onBatteryLabel, new GridBagConstraints(0, 4, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.onBatterySeparator, new GridBagConstraints(0, 5, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.batteryWarningLabel, new GridBagConstraints(0, 6, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.batteryWarningSeparator, new GridBagConstraints(0, 7, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.weightLabel, new GridBagConstraints(0, 10, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.weightSeparator, new GridBagConstraints(0, 11, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.batteryDeleteLabel, new GridBagConstraints(0, 14, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.batteryDeleteSeparator, new GridBagConstraints(0, 15, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.warningLabel, new GridBagConstraints(0, 16, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            this.innerPanel.add(this.warningSeparator, new GridBagConstraints(0, 17, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            this.innerPanel.add(this.statusLabel, new GridBagConstraints(0, 18, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
            // The temperature rows are left out for the SWM008 model
            if (UpsStatus.status != 21 || new String(UpsStatus.upsInfo.modelName).substring(0, 6).compareTo("SWM008") != 0) {
                // Temperature goes below the status label, at rows 19 and 20, so in this
                // arrangement it is the last row instead of sitting in its usual place.
                this.innerPanel.add(this.temperatureLabel, new GridBagConstraints(0, 20, 1, 1, 1.0, 1.0, 10, 1, createInsets(0, 2, 0, 2), 0, 0));
                this.innerPanel.add(this.temperatureSeparator, new GridBagConstraints(0, 19, 1, 1, 1.0, 0.0, 10, 1, createInsets(2, 2, 2, 2), 0, 0));
            }
        }

        // Identify UPS basic status
        if (errorState == 0 && UpsStatus.connected > 0) {
            // Same flag tests as the other update methods. isUpsOff and isOnBattery give the same
            // answers whichever layout is active.
            this.upsOnLabel.setLabelActive((UpsStatus.summary.statusFlags & 32) == 0);
            this.plugLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) == 0);
            this.onBatteryLabel.setLabelActive((UpsStatus.summary.statusFlags & 4) > 0);
            this.batteryWarningLabel.setLabelActive((UpsStatus.summary.statusFlags & 2) > 0);
        }

        // Identify UPS alarms status
        boolean updateFlag = errorState == 0 && UpsStatus.connected > 0;        
        if(updateFlag) {
                            this.weightLabel.setLabelActive((UpsStatus.summary.statusFlags & 1) > 0);
                    if (UpsStatus.status != 21 || new String(UpsStatus.upsInfo.modelName).substring(0, 6).compareTo("SWM008") != 0) {
                            this.temperatureLabel.setLabelActive((UpsStatus.summary.statusFlags & 64) > 0);
                    }

            this.batteryDeleteLabel.setLabelActive((UpsStatus.summary.statusFlags & 256) > 0);
            // 0xc3d7 covers the flag values 1, 2, 4, 16, 64, 128, 256, 512, 16384 and 32768. The
            // warning light here also turns on along with the weight, battery-warning, on-battery,
            // temperature and battery-delete flags.
            this.warningLabel.setLabelActive((UpsStatus.summary.statusFlags & 0xc3d7) > 0);
            // Show boost / buck state
            if (UpsStatus.upsInfo.boostState > 0) {
                this.statusLabel.setIcon(this.boostIcon);
                this.statusLabel.setStatus(Language.getString(40), 0);
                this.statusLabel.setLabelActive(true);
            } else if (UpsStatus.upsInfo.buckState > 0) {
                this.statusLabel.setIcon(this.buckIcon);
                this.statusLabel.setStatus(Language.getString(41), 0);
                this.statusLabel.setLabelActive(true);
            } else {
                this.statusLabel.setIcon(this.boostBuckIcon);
                this.statusLabel.setStatus(Language.getString(23), 0);
                this.statusLabel.setLabelActive(false);
            }
        }
    }



    // Insets calculation method
    private Insets createInsets(int top, int left, int bottom, int right) {
        // Integer arithmetic first gives top * baseSize / 1000 rounded half up, and only then
        // applies scale before truncation. Example at 1280x1024: (2 * 1280 + 500) / 1000 = 3, and
        // 3 * 1.0666666666666667 = 3.2 truncates to 3. A value of 0 gives 500 / 1000 = 0.
        int topInset = (int)((top * this.baseSize + 500) / 1000 * this.scale);
        int bottomInset = (int)((bottom * this.baseSize + 500) / 1000 * this.scale);
        // Horizontal insets divide by scale. At 1280x1024 a left of 2 gives 3 / 1.0666666666666667
        // = 2.8125, truncated to 2, so side margins shrink while vertical ones grow.
        int leftInset = (int)((left * this.baseSize + 500) / 1000 / this.scale);
        int rightInset = (int)((right * this.baseSize + 500) / 1000 / this.scale);

        return new Insets(topInset, leftInset, bottomInset, rightInset);
    }
}
