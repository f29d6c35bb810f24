/*
 * Builds a dialog that picks one of four actions and a number for one slot of an EventDispatcher.
 * The constructor sizes everything from the screen, puts a radio group on the left and a label,
 * spinner and OK button on the right, and preselects them from event.types[slot] and
 * event.priorities[slot]. show packs the dialog and enforces a minimum size. The static getters
 * let SaveOptionsListener read the radios and spinner when OK is pressed.
 */
package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Toolkit;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import sollalor.EventDispatcher;
import sollalor.Language;

/**
 * Dialog that sets one event's action, stored in event.priorities[slot] and saved by
 * SaveOptionsListener with type listIndex+1.
 */
public final class OptionsDialog extends JDialog {

   private javax.swing.JRadioButton radioFirst;
   private javax.swing.JRadioButton radioSecond;
   private javax.swing.JRadioButton radioThird;
   private javax.swing.JRadioButton radioFourth;
   private javax.swing.JSpinner spinner;
   private javax.swing.JButton okButton;

   private javax.swing.JPanel mainPanel;
   private javax.swing.JPanel titledPanel;
   private javax.swing.JPanel spacerPanel;
   private javax.swing.JSeparator separator;
   private javax.swing.JPanel rightPanel;
   private javax.swing.JPanel spacer1;
   private javax.swing.JPanel spacer2;
   private javax.swing.JPanel spacer3;
   private javax.swing.JPanel spacer4;
   private javax.swing.JLabel messageLabel;
   private javax.swing.JPanel spacer5;
   private javax.swing.JPanel spacer6;
   private javax.swing.JPanel spacer7;

   /**
    * Screen-derived length in pixels; insetsFor treats it as 1000 units, so one unit is
    * baseSize/1000 pixels.
    */
   private int   baseSize;
   /**
    * Stretches vertical sizes and shrinks horizontal ones; it stays 1.0 on every screen but
    * 1280x1024.
    */
   private double  scale;
   private Dimension minSize;

   public OptionsDialog(JFrame jFrame,EventDispatcher event,int slot,int listIndex) {
      super(jFrame);

      //Calculates device-specific base size for internal use
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      // The smaller of the width and 4/3 of the height: 1920x1080 gives min(1440,1920) = 1440, and
      // 1280x1024 gives min(1365,1280) = 1280.
      baseSize = Math.min((dim.height*4)/3,dim.width);
      //Additional scale for displays of non-standard resolution  
      scale=1.0;   	
      if((dim.height==1024)&&(dim.width==1280)) {
         scale=1280.0/1200.0;
      }
      //Determines minimal dimensions for this dialog  
      minSize=new Dimension((int)(baseSize*Math.sqrt(0.12298659336419754)/scale),(int)(baseSize*Math.sqrt(0.024959611304012346)*scale));

      mainPanel = new javax.swing.JPanel();
      titledPanel = new javax.swing.JPanel();
      radioFirst = new javax.swing.JRadioButton();
      radioSecond = new javax.swing.JRadioButton();
      radioThird = new javax.swing.JRadioButton();
      radioFourth = new javax.swing.JRadioButton();
      spacerPanel = new javax.swing.JPanel();
      separator = new javax.swing.JSeparator(javax.swing.JSeparator.VERTICAL);
      rightPanel = new javax.swing.JPanel();
      spacer1 = new javax.swing.JPanel();
      spacer2 = new javax.swing.JPanel();
      spacer3 = new javax.swing.JPanel();
      spacer4 = new javax.swing.JPanel();
      messageLabel = new javax.swing.JLabel();
      spinner = new javax.swing.JSpinner();
      spacer5 = new javax.swing.JPanel();
      spacer6 = new javax.swing.JPanel();
      spacer7 = new javax.swing.JPanel();
      okButton = new javax.swing.JButton();

      mainPanel.setLayout(new java.awt.GridBagLayout());
      // local("170") passes a numeric string, so the title comes from Language.getString(170).
      titledPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(local("170")));
      titledPanel.setLayout(new java.awt.GridBagLayout());
      radioFirst.setText(local("171"));
      // Grouping makes selecting one radio deselect the others, so at most one is selected at a
      // time.
      ButtonGroup radioButtonGroup = new ButtonGroup();
      radioButtonGroup.add(radioFirst);
      radioButtonGroup.add(radioSecond);
      radioButtonGroup.add(radioThird);
      radioButtonGroup.add(radioFourth);

      radioSecond.setText(local("172"));

      radioThird.setText(local("173"));

      radioFourth.setText(local("174"));

      spacerPanel.setPreferredSize(new java.awt.Dimension(0,0));

      rightPanel.setLayout(new java.awt.GridBagLayout());
      spacer1.setPreferredSize(new java.awt.Dimension(0,0));

      spacer2.setPreferredSize(new java.awt.Dimension(0,0));

      spacer3.setPreferredSize(new java.awt.Dimension(0,0));

      spacer4.setPreferredSize(new java.awt.Dimension(0,0));

      messageLabel.setText(local("175"));

      spacer5.setPreferredSize(new java.awt.Dimension(0,0));

      spacer6.setPreferredSize(new java.awt.Dimension(0,0));

      spacer7.setPreferredSize(new java.awt.Dimension(0,0));

      okButton.setText(local("1"));

      // GridBagConstraints arguments: gridx, gridy, width, height, weightx, weighty, anchor, fill,
      // insets, ipadx, ipady.
      mainPanel.add(titledPanel,new GridBagConstraints(0,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(2,2,2,2),0,0));
      mainPanel.add(separator,new GridBagConstraints(1,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(2,2,2,2),0,0));
      mainPanel.add(rightPanel,new GridBagConstraints(2,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      titledPanel.add(radioFirst,new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioSecond,new GridBagConstraints(0,1,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioThird,new GridBagConstraints(0,2,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioFourth,new GridBagConstraints(0,3,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insetsFor(2,2,2,2),0,0));
      // This spacer takes all the extra height of the titled panel, which keeps the four radios at
      // its top.
      titledPanel.add(spacerPanel,new GridBagConstraints(0,4,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      // Rows 0, 1 and 3 carry vertical weight, so two thirds of the extra height goes above the
      // label and spinner row and one third below it. Column 0's horizontal weight pushes the
      // spinner and OK button to the right edge.
      rightPanel.add(spacer1,new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(spacer2,new GridBagConstraints(1,0,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(spacer3,new GridBagConstraints(0,1,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(spacer4,new GridBagConstraints(1,1,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(messageLabel,new GridBagConstraints(0,2,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(2,2,2,2),0,0));
      rightPanel.add(spinner,new GridBagConstraints(1,2,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,insetsFor(2,2,2,2),0,0));
      rightPanel.add(spacer5,new GridBagConstraints(0,3,1,1,1.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(spacer6,new GridBagConstraints(1,3,1,1,0.0,1.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(spacer7,new GridBagConstraints(0,4,1,1,1.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(0,0,0,0),0,0));
      rightPanel.add(okButton,new GridBagConstraints(1,4,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,insetsFor(2,2,2,2),0,0));

      //
      //Additional elements creation
      //
      messageLabel.setText(Language.getString(175));
      titledPanel.setVisible(true);
      separator.setVisible(true);

      if(event.types[slot]>0) {
         // Starting at 1 gives the third and fourth choices, which carry no number, a value that
         // passes the positive check in SaveOptionsListener.
         spinner.setValue(new Integer(1));
         // Decodes what SaveOptionsListener writes. 254 selects the third radio and 255 the
         // fourth. Any other value of 100 or more selects the second radio with the value minus
         // 100, so 105 shows 5. Anything below 100 selects the first radio with the value itself.
         switch(event.priorities[slot]) {
            case 254:
               radioThird.setSelected(true);
               break;
            case 255:
               radioFourth.setSelected(true);
               break;
            default:	
               if(event.priorities[slot]>=100) {
                  radioSecond.setSelected(true);
                  spinner.setValue(new Integer(event.priorities[slot]-100));
               } else {
                  radioFirst.setSelected(true);
                  spinner.setValue(new Integer(event.priorities[slot]));
               }
               break;	  
         }
      } else {
         // With types[slot] at 0 or below, the second radio and a value of 1 are preselected.
         radioSecond.setSelected(true);
         spinner.setValue(new Integer(1));
      }

      setTitle(Language.getString(169));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(mainPanel,BorderLayout.CENTER);

      // The listener writes event at index slot, so the caller's event object holds the result after
      // the dialog closes.
      okButton.addActionListener(new SaveOptionsListener(this,event,slot,listIndex));
      ((SpinnerNumberModel)spinner.getModel()).setMinimum(new Integer(0));
   }

   public final void show() {
      pack();
      // Keeps pack's size unless it is below minSize in a direction, so a packed 400x250 with a
      // 505x227 minimum becomes 505x250.
      setSize(new Dimension(Math.max(getWidth(),minSize.width),Math.max(getHeight(),minSize.height)));
      // A null reference centres the dialog on the screen.
      setLocationRelativeTo(null);
      super.show();
   }

   /**
    * Numeric keys are looked up in Language; any other text is used as it is.
    */
   private static String local(String text) {
      // For example, "170" becomes Language.getString(170), while text that is not a number fails
      // parsing and is returned unchanged.
      try {
         return Language.getString(Integer.parseInt(text));
      } catch (NumberFormatException e) {
         return text;
      }
   }

   /**
    * These static accessors give SaveOptionsListener, in the same package, access to the private
    * controls.
    */
   static JRadioButton getRadioFirst(OptionsDialog dialog) {
      return dialog.radioFirst;
   }

   static JRadioButton getRadioSecond(OptionsDialog dialog) {
      return dialog.radioSecond;
   }

   static JRadioButton getRadioThird(OptionsDialog dialog) {
      return dialog.radioThird;
   }

   static JRadioButton getRadioFourth(OptionsDialog dialog) {
      return dialog.radioFourth;
   }

   static JSpinner getSpinner(OptionsDialog dialog) {
      return dialog.spinner;
   }

   private java.awt.Insets insetsFor(int top,int left,int bottom,int right) {
      // Each side is given in thousandths of baseSize and rounded to the nearest pixel: 2 with
      // baseSize 1440 gives (2880+500)/1000 = 3. Top and bottom are then multiplied by scale, and
      // left and right divided by it. On 1280x1024, 2 gives (2560+500)/1000 = 3, so top is
      // (int)3.2 = 3 and left is (int)2.81 = 2.
      top = ((top*baseSize+500)/1000);
      top = (int)(top * scale);
      bottom = ((bottom*baseSize+500)/1000);
      bottom = (int)(bottom * scale);
      left = ((left*baseSize+500)/1000);
      left = (int)(left / scale);
      right = ((right*baseSize+500)/1000);
      right = (int)(right / scale);
      return new java.awt.Insets(top,left,bottom,right); 
   }
}
