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

/**
 * Password prompt with two modes: mode 0 checks against the stored password and sets
 * UpsApplet.authState, any other mode leaves the typed text in result (null on cancel or close).
 */
public final class PasswordDialog3 extends JDialog {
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
   String result = "";
   char mode = 0;

   public PasswordDialog3(Frame frame, String title) {
      this(frame, title, false);
   }

   /**
    * mode is still 0 here, so the stored configuration is always reloaded before the dialog is
    * built.
    */
   private PasswordDialog3(Frame frame, String title, boolean unused) {
      super(frame, title, false);

      try {
         PasswordDialog3 dialog;
         if ((dialog = this).mode == 0) {
            ConfigFile.loadConfig();
         }

         dialog.border = BorderFactory.createRaisedBevelBorder();
         dialog.setResizable(false);
         dialog.buttonPanel.setLayout(dialog.buttonLayout);
         dialog.inputPanel.setBorder(dialog.border);
         dialog.inputPanel.setPreferredSize(new Dimension(300, 80));
         dialog.inputPanel.setLayout(dialog.inputLayout);
         dialog.okButton.setSelected(true);
         dialog.okButton.setText(Language.getString(1));
         dialog.okButton.addActionListener(new PasswordOkListener(dialog));
         dialog.okButton.setDefaultCapable(true);
         dialog.cancelButton.setText(Language.getString(2));
         dialog.buttonLayout.setHgap(4);
         dialog.cancelButton.addActionListener(new PasswordCancelListener(dialog));
         dialog.addWindowListener(new PasswordWindowListener(dialog));
         dialog.rootPane.setLayout(dialog.rootLayout);
         dialog.promptLabel.setText(Language.getString(67));
         dialog.passwordField.setText("");
         dialog.passwordField.setPreferredSize(new Dimension(150, 21));
         dialog.rootPane.add(dialog.inputPanel, (Object)null);
         // AbsoluteConstraints take x, y, width, height; -1 keeps the label's preferred size.
         dialog.inputPanel.add(dialog.promptLabel, new AbsoluteConstraints(20, 19, -1, -1));
         dialog.inputPanel.add(dialog.passwordField, new AbsoluteConstraints(100, 17, 128, 20));
         dialog.rootPane.add(dialog.buttonPanel, (Object)null);
         dialog.buttonPanel.add(dialog.okButton, (Object)null);
         dialog.buttonPanel.add(dialog.cancelButton, (Object)null);
         // Enter in the password field triggers OK.
         dialog.rootPane.setDefaultButton(dialog.okButton);
         dialog.getContentPane().add(dialog.rootPane);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.pack();
   }

   /**
    * Callers must set mode before showing the dialog; this constructor forces mode 0.
    */
   public PasswordDialog3(Frame frame) {
      this(frame, Language.getString(67));
      this.result = "";
      this.mode = 0;
   }
}
