package sollalor.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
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
 * Dialog that sets one event's action, stored in event.priorities[N] and saved by
 * SaveOptionsListener with type S+1.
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
   private javax.swing.JSeparator graphPanel;
   private javax.swing.JPanel rightPanel;
   private javax.swing.JPanel subPanelA;
   private javax.swing.JPanel subPanelB;
   private javax.swing.JPanel subPanelC;
   private javax.swing.JPanel subPanelD;
   private javax.swing.JLabel messageLabel;
   private javax.swing.JPanel subPanelE;
   private javax.swing.JPanel subPanelF;
   private javax.swing.JPanel subPanelG;

   private int   baseSize;
   private double  scale;
   private Dimension minSize;

   public OptionsDialog(JFrame jFrame,EventDispatcher event,int N,int S) {
      super(jFrame);

      //Calculates device-specific base size for internal use
      Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
      // Base size is the screen width, capped at 4/3 of the height; 1920x1080 gives
      // min(1440,1920)=1440.
      baseSize = Math.min((dim.height*4)/3,dim.width);
      //Additional scale for displays of non-standard resolution  
      scale=1.0;   	
      // Only a 1280x1024 screen gets the extra scale of about 1.067; it makes vertical sizes
      // larger and horizontal sizes smaller.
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
      // Pass the factors straight to sqrt; do not recompute them, since minSize depends on them
      // exactly.
      graphPanel = new javax.swing.JSeparator(1);
      rightPanel = new javax.swing.JPanel();
      subPanelA = new javax.swing.JPanel();
      subPanelB = new javax.swing.JPanel();
      subPanelC = new javax.swing.JPanel();
      subPanelD = new javax.swing.JPanel();
      messageLabel = new javax.swing.JLabel();
      spinner = new javax.swing.JSpinner();
      subPanelE = new javax.swing.JPanel();
      subPanelF = new javax.swing.JPanel();
      subPanelG = new javax.swing.JPanel();
      okButton = new javax.swing.JButton();

      mainPanel.setLayout(new java.awt.GridBagLayout());
      titledPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(local("170")));
      titledPanel.setLayout(new java.awt.GridBagLayout());
      radioFirst.setText(local("171"));
      ButtonGroup radioButtonGroup = new ButtonGroup();
      radioButtonGroup.add(radioFirst);
      radioButtonGroup.add(radioSecond);
      radioButtonGroup.add(radioThird);
      radioButtonGroup.add(radioFourth);

      radioSecond.setText(local("172"));

      radioThird.setText(local("173"));

      radioFourth.setText(local("174"));

      // Zero-size filler panels take spare space through their weights so the real controls stay
      // at their preferred size.
      spacerPanel.setPreferredSize(new java.awt.Dimension(0,0));

      rightPanel.setLayout(new java.awt.GridBagLayout());
      subPanelA.setPreferredSize(new java.awt.Dimension(0,0));

      subPanelB.setPreferredSize(new java.awt.Dimension(0,0));

      subPanelC.setPreferredSize(new java.awt.Dimension(0,0));

      subPanelD.setPreferredSize(new java.awt.Dimension(0,0));

      messageLabel.setText(local("175"));

      subPanelE.setPreferredSize(new java.awt.Dimension(0,0));

      subPanelF.setPreferredSize(new java.awt.Dimension(0,0));

      subPanelG.setPreferredSize(new java.awt.Dimension(0,0));

      okButton.setText(local("1"));

      // GridBagConstraints arguments: gridx, gridy, width, height, weightx, weighty, anchor 10 =
      // CENTER, fill (1 = BOTH, 2 = HORIZONTAL), insets, ipadx, ipady.
      mainPanel.add(titledPanel,new java.awt.GridBagConstraints(0,0,1,1,0.0,1.0,10,1,insetsFor(2,2,2,2),0,0));
      mainPanel.add(graphPanel,new java.awt.GridBagConstraints(1,0,1,1,0.0,1.0,10,1,insetsFor(2,2,2,2),0,0));
      mainPanel.add(rightPanel,new java.awt.GridBagConstraints(2,0,1,1,1.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      titledPanel.add(radioFirst,new java.awt.GridBagConstraints(0,0,1,1,1.0,0.0,10,2,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioSecond,new java.awt.GridBagConstraints(0,1,1,1,1.0,0.0,10,2,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioThird,new java.awt.GridBagConstraints(0,2,1,1,1.0,0.0,10,2,insetsFor(2,2,2,2),0,0));
      titledPanel.add(radioFourth,new java.awt.GridBagConstraints(0,3,1,1,1.0,0.0,10,2,insetsFor(2,2,2,2),0,0));
      titledPanel.add(spacerPanel,new java.awt.GridBagConstraints(0,4,1,1,1.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelA,new java.awt.GridBagConstraints(0,0,1,1,1.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelB,new java.awt.GridBagConstraints(1,0,1,1,0.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelC,new java.awt.GridBagConstraints(0,1,1,1,1.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelD,new java.awt.GridBagConstraints(1,1,1,1,0.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(messageLabel,new java.awt.GridBagConstraints(0,2,1,1,1.0,0.0,10,1,insetsFor(2,2,2,2),0,0));
      rightPanel.add(spinner,new java.awt.GridBagConstraints(1,2,1,1,0.0,0.0,10,2,insetsFor(2,2,2,2),0,0));
      rightPanel.add(subPanelE,new java.awt.GridBagConstraints(0,3,1,1,1.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelF,new java.awt.GridBagConstraints(1,3,1,1,0.0,1.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(subPanelG,new java.awt.GridBagConstraints(0,4,1,1,1.0,0.0,10,1,insetsFor(0,0,0,0),0,0));
      rightPanel.add(okButton,new java.awt.GridBagConstraints(1,4,1,1,0.0,0.0,10,1,insetsFor(2,2,2,2),0,0));

      //
      //Additional elements creation
      //
      messageLabel.setText(Language.getString(175));
      titledPanel.setVisible(true);
      graphPanel.setVisible(true);

      // A state above 0 means a value is stored and decoded below; otherwise the defaults are the
      // second option with count 1.
      if(event.types[N]>0) {
         spinner.setValue(new Integer(1));
         switch(event.priorities[N]) {
            // 254 and 255 are reserved codes for the third and fourth options; they carry no
            // spinner value, so it stays 1.
            case 254:
               radioThird.setSelected(true);
               break;
            case 255:
               radioFourth.setSelected(true);
               break;
            default:	
               // Values of 100 and up are the second option plus the count, so 103 shows count 3;
               // below 100 is the first option with the value as count.
               if(event.priorities[N]>=100) {
                  radioSecond.setSelected(true);
                  spinner.setValue(new Integer(event.priorities[N]-100));
               } else {
                  radioFirst.setSelected(true);
                  spinner.setValue(new Integer(event.priorities[N]));
               }
               break;	  
         }
      } else {
         radioSecond.setSelected(true);
         spinner.setValue(new Integer(1));
      }

      setTitle(Language.getString(169));
      getContentPane().setLayout(new BorderLayout());
      getContentPane().add(mainPanel,BorderLayout.CENTER);

      // The listener writes event at index N, so the caller's event object holds the result after
      // the dialog closes.
      okButton.addActionListener(new SaveOptionsListener(this,event,N,S));
      ((SpinnerNumberModel)spinner.getModel()).setMinimum(new Integer(0));
   }

   /**
    * Packs, then grows to at least minSize so small screens or short texts do not shrink the
    * dialog below the scaled minimum.
    */
   public final void show() {
      pack();
      setSize(new Dimension(Math.max(getWidth(),minSize.width),Math.max(getHeight(),minSize.height)));
      // A null argument centres the dialog on the screen.
      setLocationRelativeTo(null);
      super.show();
   }

   /**
    * Numeric keys are looked up in Messages; any other text is used as it is.
    */
   private static String local(String text) {
      try {
         return Language.getString(Integer.parseInt(text));
      } catch (NumberFormatException e) {
         return text;
      }
   }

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

   /**
    * Insets are given in thousandths of the base size, rounded to nearest: 2 with baseSize 1440
    * gives (2880+500)/1000=3 pixels. Top and bottom are multiplied by scale; left and right are
    * divided by it.
    */
   private java.awt.Insets insetsFor(int top,int left,int bottom,int right) {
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
