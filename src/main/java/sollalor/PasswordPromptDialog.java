/*
 * Builds a small non-modal password prompt. Its behaviour on OK, Cancel and close depends on the
 * package-visible mode field, which the three registered listeners read. Mode 0 checks the entry
 * against the stored password and records the outcome in UpsApplet.authState. Any other mode
 * returns the typed text in result, or null on cancel or close. The Frame-only constructor sets
 * mode 0; callers who want the text back, as connectRemote does, use the title constructor, set
 * mode 1 and make the dialog modal before calling show.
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

public final class PasswordPromptDialog extends JDialog {
   private JRootPane rootPane = new JRootPane();
   private JPanel inputPanel = new JPanel();
   private JButton okButton = new JButton();
   private JButton cancelButton = new JButton();
   private Border border;
   private JPanel buttonPanel = new JPanel();
   private GridLayout buttonLayout = new GridLayout();
   private JLabel promptLabel = new JLabel();
   JPasswordField passwordField = new JPasswordField();
   private AbsoluteLayout inputLayout = new AbsoluteLayout();
   private BorderLayoutEx rootLayout = new BorderLayoutEx();
   /**
    * Starts as an empty string; when mode is not 0 it becomes the typed text on OK, or null on
    * cancel and close.
    */
   String result = "";
   char mode = 0;

   public PasswordPromptDialog(Frame frame, String title) {
      this(frame, title, false);
   }

   private PasswordPromptDialog(Frame frame, String title, boolean unused) {
      super(frame, title, false);

      try {
         // Field initializers have already run at this point, so mode is 0 and the stored config
         // is reloaded whenever a dialog is built.
         if (this.mode == 0) {
            ConfigFile.loadConfig();
         }

         this.border = BorderFactory.createRaisedBevelBorder();
         this.setResizable(false);
         this.buttonPanel.setLayout(this.buttonLayout);
         this.inputPanel.setBorder(this.border);
         this.inputPanel.setPreferredSize(new Dimension(300, 80));
         this.inputPanel.setLayout(this.inputLayout);
         this.okButton.setSelected(true);
         this.okButton.setText(Language.getString(1));
         this.okButton.addActionListener(new PasswordOkListener(this));
         this.okButton.setDefaultCapable(true);
         this.cancelButton.setText(Language.getString(2));
         this.buttonLayout.setHgap(4);
         this.cancelButton.addActionListener(new PasswordCancelListener(this));
         this.addWindowListener(new PasswordWindowListener(this));
         this.rootPane.setLayout(this.rootLayout);
         this.promptLabel.setText(Language.getString(67));
         this.passwordField.setText("");
         this.passwordField.setPreferredSize(new Dimension(150, 21));
         this.rootPane.add(this.inputPanel, null);
         // AbsoluteConstraints take x, y, width, height; -1 keeps the label's preferred size.
         this.inputPanel.add(this.promptLabel, new AbsoluteConstraints(20, 19, -1, -1));
         this.inputPanel.add(this.passwordField, new AbsoluteConstraints(100, 17, 128, 20));
         this.rootPane.add(this.buttonPanel, null);
         this.buttonPanel.add(this.okButton, null);
         this.buttonPanel.add(this.cancelButton, null);
         // Pressing Enter in the password field triggers OK.
         this.rootPane.setDefaultButton(this.okButton);
         this.getContentPane().add(this.rootPane);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.pack();
   }

   public PasswordPromptDialog(Frame frame) {
      this(frame, Language.getString(67));
      this.result = "";
      this.mode = 0;
   }
}
