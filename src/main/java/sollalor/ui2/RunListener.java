package sollalor.ui2;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Language;
import sollalor.Upsetup;
import sollalor.WaitDialog;

final class RunListener implements ActionListener
{
    private final EventListWithRunPanel panel;

    RunListener(EventListWithRunPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // With YES_NO_OPTION, only a return value of 0 means the user chose Yes; No or closing the
        // box cancels the run.
        if (JOptionPane.showConfirmDialog(this.panel, Language.getString(282), "", 0) != 0)
        {
            return;
        }

        // Cursor type 3 is the wait cursor. It stays on while the modal dialog is open.
        Upsetup.mainFrame.setCursor(new Cursor(3));
        WaitDialog waitDialog;
        Dimension preferredSize = (waitDialog = new WaitDialog(Upsetup.mainFrame, Language.getString(234))).getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point frameLocation = Upsetup.mainFrame.getLocation();
        // Center the dialog over the main frame.
        waitDialog.setLocation((frameSize.width - preferredSize.width) / 2 + frameLocation.x, (frameSize.height - preferredSize.height) / 2 + frameLocation.y);
        waitDialog.setModal(true);
        // A modal show blocks until the dialog closes, so the default cursor is restored only
        // after that.
        waitDialog.show();
        Upsetup.mainFrame.setCursor(new Cursor(0));
    }
}
