/*
 * Builds a non-modal form with a serial field and a licence field above OK and Cancel buttons. OK
 * copies both texts into the static IniSettings fields and disposes the dialog. Cancel and the
 * window's close box both run cancel(), which nulls serialNumber before disposing. OK is the root
 * pane's default button, so pressing Enter in either field has the same effect as clicking it.
 */
package sollalor;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Serial registration dialog of the setup tool: OK stores the typed serial and licence number in
 * IniSettings, Cancel or closing the window leaves serialNumber null. The caller checks the pair.
 */
public final class SetupDialog extends JDialog {
   JTextField serialField = new JTextField(20);
   JTextField licenceField = new JTextField(20);
   JButton okButton = new JButton(Language.getString(1));
   JButton cancelButton = new JButton(Language.getString(2));

   public SetupDialog(Frame frame, String title) {
      // The false argument makes the dialog non-modal, so show() returns at once rather than
      // waiting for OK or Cancel.
      super(frame, title, false);
      JPanel inputPanel = new JPanel(new GridLayout(2, 2, 4, 4));
      inputPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      inputPanel.add(new JLabel("Serial number"));
      inputPanel.add(serialField);
      inputPanel.add(new JLabel("Licence number"));
      inputPanel.add(licenceField);
      JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 4, 0));
      buttonPanel.add(okButton);
      buttonPanel.add(cancelButton);
      okButton.addActionListener(e -> {
         IniSettings.serialNumber = serialField.getText();
         IniSettings.licenceNumber = licenceField.getText();
         dispose();
      });
      cancelButton.addActionListener(e -> cancel());
      // With DO_NOTHING_ON_CLOSE the close box only notifies the window listener below. Closing
      // therefore runs cancel() and clears serialNumber, instead of just hiding the window.
      setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {
         public void windowClosing(WindowEvent event) {
            cancel();
         }
      });
      getRootPane().setDefaultButton(okButton);
      getContentPane().add(inputPanel, BorderLayout.CENTER);
      getContentPane().add(buttonPanel, BorderLayout.SOUTH);
      setResizable(false);
      pack();
   }

   private void cancel() {
      // Only serialNumber is reset here; licenceNumber keeps whatever value it already had.
      IniSettings.serialNumber = null;
      dispose();
   }
}
