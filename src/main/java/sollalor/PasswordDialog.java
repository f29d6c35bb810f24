/*
 * Builds a non-modal dialog with a title from the language table, holding a password field and a
 * confirmation field, plus OK and Cancel buttons. Each button and the window close get their own
 * listener object, and each listener is given this dialog. The two password fields are
 * package-visible, unlike the other components. Labels and fields sit at fixed pixel positions
 * inside a raised-bevel panel; the button bar goes below it in a separate root pane.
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

public final class PasswordDialog extends JDialog {
  private JRootPane rootPane = new JRootPane();

  private JPanel fieldsPanel = new JPanel();
  private JButton okButton = new JButton();
  private JButton cancelButton = new JButton();
  private Border border;
  private JPanel buttonBar = new JPanel();
  private GridLayout buttonLayout = new GridLayout();
  private JLabel passwordLabel = new JLabel();
  private JLabel confirmLabel = new JLabel();
  private AbsoluteLayout fieldsLayout = new AbsoluteLayout();
  private BorderLayoutEx rootLayout = new BorderLayoutEx();

  JPasswordField passwordField = new JPasswordField();
  JPasswordField confirmField = new JPasswordField();


  public PasswordDialog(Frame parent) {
    // Text 382 becomes the title, and false makes the dialog non-modal, so showing it does not
    // block the caller.
    this(parent, Language.getString(382), false);
  }


  private PasswordDialog(Frame parent, String title, boolean modal) {
     super(parent, title, modal);
    try {
      border = BorderFactory.createRaisedBevelBorder();
      this.setResizable(false);
      buttonBar.setLayout(buttonLayout);
      fieldsPanel.setBorder(border);
      // The 350x100 preferred size is what pack() uses for the fields panel, since AbsoluteLayout
      // only places the children at their given coordinates.
      fieldsPanel.setPreferredSize(new Dimension(350, 100));
      fieldsPanel.setLayout(fieldsLayout);
      // Text 1 labels the OK button and text 2 labels Cancel.
      okButton.setSelected(true);
      okButton.setText(Language.getString(1));
      okButton.addActionListener(new PasswordSetOkAction(this));
      okButton.setDefaultCapable(true);
      cancelButton.setText(Language.getString(2));
      buttonLayout.setHgap(4);
      cancelButton.addActionListener(new PasswordSetCancelAction(this));
      this.addWindowListener(new PasswordSetWindowListener(this));
      // The private rootPane is a plain panel here, laid out by BorderLayoutEx and added to the
      // content pane at the end of the setup.
      rootPane.setLayout(rootLayout);
      passwordLabel.setText(Language.getString(400));
      confirmLabel.setText(Language.getString(401));
      passwordField.setText("");
       confirmField.setText("");
      passwordField.setPreferredSize(new Dimension(150, 21));
      // The 50 px width has no visible effect, because AbsoluteConstraints below gives both fields
      // 128x20.
      confirmField.setPreferredSize(new Dimension(50, 21));
      rootPane.add(fieldsPanel, null);
      // Labels start at x=20 and fields at x=165; each field's row sits about 2 px above its
      // label's, so the two appear aligned.
      fieldsPanel.add(passwordLabel, new AbsoluteConstraints(20, 14, -1, -1));
      fieldsPanel.add(passwordField, new AbsoluteConstraints(165, 12, 128, 20));
      fieldsPanel.add(confirmField, new AbsoluteConstraints(165, 39, 128, 20));
      fieldsPanel.add(confirmLabel, new AbsoluteConstraints(20, 42, -1, -1));
      rootPane.add(buttonBar, null);
      buttonBar.add(okButton, null);
      buttonBar.add(cancelButton, null);
      this.getContentPane().add(rootPane);
    }
    catch(Exception e) {
      e.printStackTrace();
    }

    // pack() runs outside the try block, so the dialog is sized even if an exception stopped the
    // setup partway.
    pack();
  }
}
