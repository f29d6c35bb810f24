/*
 * Builds a grid with a header row and one row per MonitorView.MEASURES entry. Each row shows the
 * measure's current value from MonitorView.value, plus a minimum and maximum over its first
 * sampleCount samples. The figures are a snapshot taken when the dialog is constructed. show()
 * sets MonitorView.locked, and the windowClosed handler clears it once the dialog is disposed.
 */
package sollalor.ui.dialogs;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import sollalor.MonitorView;

/**
 * The monitor view's details: for each measure its current value and the lowest and highest of
 * the view's samples. The view's popup stays locked while this dialog is open.
 */
public final class MonitorDialog extends JDialog implements ActionListener {
   private JButton okButton = new JButton("Ok");

   public MonitorDialog(MonitorView view) {
      super(SwingUtilities.getWindowAncestor(view), "Monitor");
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      // One row more than there are measures, to hold the header, and four columns: name, now, min
      // and max.
      JPanel valuePanel = new JPanel(new GridLayout(MonitorView.MEASURES.length + 1, 4, 10, 4));
      valuePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
      valuePanel.add(new JLabel(""));
      valuePanel.add(new JLabel("Now"));
      valuePanel.add(new JLabel("Min"));
      valuePanel.add(new JLabel("Max"));
      for (int m = 0; m < MonitorView.MEASURES.length; m++) {
         // Min and max start from the current value, so the current value is always inside the
         // range. With sampleCount 0, all three columns show the same figure. With value 50 and
         // samples 40 and 70, the row shows min 40 and max 70.
         int min = MonitorView.value(m);
         int max = min;
         for (int i = 0; i < MonitorView.sampleCount; i++) {
            min = Math.min(min, MonitorView.samples[m][i]);
            max = Math.max(max, MonitorView.samples[m][i]);
         }
         valuePanel.add(new JLabel(MonitorView.MEASURES[m]));
         valuePanel.add(new JLabel("" + MonitorView.value(m)));
         valuePanel.add(new JLabel("" + min));
         valuePanel.add(new JLabel("" + max));
      }
      okButton.addActionListener(this);
      JPanel buttonPanel = new JPanel();
      buttonPanel.add(okButton);
      getContentPane().add(valuePanel, BorderLayout.CENTER);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      addWindowListener(new WindowAdapter() {
         // windowClosed fires only after dispose. Both the OK button and the close box
         // (DISPOSE_ON_CLOSE) dispose the dialog, so the lock is released either way.
         public void windowClosed(WindowEvent e) {
            MonitorView.locked = false;
         }
      });
      pack();
      setLocationRelativeTo(view);
   }

   public void show() {
      // The lock is set before super.show(), so it is already in place while the dialog is
      // visible.
      MonitorView.locked = true;
      super.show();
   }

   public void actionPerformed(ActionEvent e) {
      dispose();
   }
}
