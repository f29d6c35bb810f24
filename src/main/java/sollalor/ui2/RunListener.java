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
    private final SensorRunPanel panel;

    RunListener(SensorRunPanel panel)
    {
        this.panel = panel;
    }

    public final void actionPerformed(ActionEvent event)
    {
        // Only Yes runs; No or closing the box cancels the run.
        if (JOptionPane.showConfirmDialog(this.panel, Language.getString(282), "", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
        {
            return;
        }

        // The wait cursor stays on while the modal dialog is open.
        Upsetup.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        WaitDialog waitDialog = new WaitDialog(Upsetup.mainFrame, Language.getString(234));
        Dimension preferredSize = waitDialog.getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point frameLocation = Upsetup.mainFrame.getLocation();
        // Center the dialog over the main frame.
        waitDialog.setLocation((frameSize.width - preferredSize.width) / 2 + frameLocation.x, (frameSize.height - preferredSize.height) / 2 + frameLocation.y);
        waitDialog.setModal(true);
        // A modal show blocks until the dialog closes, so the default cursor is restored only
        // after that.
        waitDialog.show();
        Upsetup.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
