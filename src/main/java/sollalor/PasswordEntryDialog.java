/*
 * Builds a dialog with two password fields that must match. PasswordEntryOkAction compares the
 * fields on OK, stores a match in the public password field and closes the dialog, while a
 * mismatch keeps the dialog open. Cancel and the window's close button only dispose the dialog.
 * Because the dialog is non-modal, setVisible returns at once, and password is filled in later,
 * only after a successful OK.
 */
package sollalor;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.border.Border;

import lib.swing.xy.layout.BorderLayoutEx;
import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public final class PasswordEntryDialog extends JDialog {

   private JRootPane rootPaneHolder;
   private JPanel fieldsPanel;
   private JButton okButton;
   private JButton cancelButton;
   private Border border;
   private JPanel buttonPanel;
   private GridLayout buttonLayout;
   private JLabel passwordLabel;
   /**
    * The field is package-visible so that PasswordEntryOkAction can read the typed characters.
    */
   JPasswordField passwordField;
   private JLabel confirmLabel;
   JPasswordField confirmField;
   private AbsoluteLayout fieldsLayout;
   private BorderLayoutEx rootLayout;
   /**
    * The field is null until OK is pressed with matching entries, and it stays null after cancel
    * or closing the window.
    */
   public String password;


   /**
    * The dialog is always built non-modal; the modal argument does not reach the superclass.
    */
   private PasswordEntryDialog(Frame owner, String title, boolean modal) {
      super(owner, title, false);
      this.rootPaneHolder = new JRootPane();
      this.fieldsPanel = new JPanel();
      this.okButton = new JButton();
      this.cancelButton = new JButton();
      this.buttonPanel = new JPanel();
      this.buttonLayout = new GridLayout();
      this.passwordLabel = new JLabel();
      this.passwordField = new JPasswordField();
      this.confirmLabel = new JLabel();
      this.confirmField = new JPasswordField();
      this.fieldsLayout = new AbsoluteLayout();
      this.rootLayout = new BorderLayoutEx();

      try {
         this.border = BorderFactory.createRaisedBevelBorder();
         this.setResizable(false);
         this.buttonPanel.setLayout(this.buttonLayout);
         this.fieldsPanel.setBorder(this.border);
         this.fieldsPanel.setPreferredSize(new Dimension(350, 100));
         this.fieldsPanel.setLayout(this.fieldsLayout);
         this.okButton.setSelected(true);
         this.okButton.setText(Language.getString(1));
         this.okButton.addActionListener(new PasswordEntryOkAction(this));
         this.okButton.setDefaultCapable(true);
         this.cancelButton.setText(Language.getString(2));
         this.buttonLayout.setHgap(4);
         this.cancelButton.addActionListener(new PasswordEntryCancelAction(this));
         this.addWindowListener(new PasswordEntryWindowListener(this));
         this.rootPaneHolder.setLayout(this.rootLayout);
         this.passwordLabel.setText(Language.getString(125));
         this.confirmLabel.setText(Language.getString(126));
         // Both fields start empty, so the comparison on OK only sees what the user typed.
         this.passwordField.setText("");
         this.confirmField.setText("");
         this.passwordField.setPreferredSize(new Dimension(150, 21));
         this.confirmField.setPreferredSize(new Dimension(50, 21));
         this.rootPaneHolder.add(this.fieldsPanel, null);
         // The labels sit at x 20 and both fields at x 195, each 128 wide. The second row is 27 to
         // 30 pixels below the first.
         this.fieldsPanel.add(this.passwordLabel, new AbsoluteConstraints(20, 14, -1, -1));
         this.fieldsPanel.add(this.passwordField, new AbsoluteConstraints(195, 12, 128, 20));
         this.fieldsPanel.add(this.confirmField, new AbsoluteConstraints(195, 39, 128, 20));
         this.fieldsPanel.add(this.confirmLabel, new AbsoluteConstraints(20, 42, -1, -1));
         this.rootPaneHolder.add(this.buttonPanel, null);
         this.buttonPanel.add(this.okButton, null);
         this.buttonPanel.add(this.cancelButton, null);
         this.getContentPane().add(this.rootPaneHolder);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.pack();
   }

   public PasswordEntryDialog(Frame owner) {
      // The title comes from Language string 0.
      this(owner, Language.getString(0), false);
   }


}
