package sollalor.panels;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import sollalor.Upsetup;
import sollalor.WaitDialog;
import sollalor.Language;

/**
 * Asks for confirmation to run, then shows a modal message dialog centred on the main frame with
 * a wait cursor.
 */
final class RunButtonListener implements ActionListener {

    private final EntryPanel owner;

    RunButtonListener(EntryPanel owner) {
        this.owner = owner;
    }
    /**
     * This handler only prompts and shows the wait dialog; it changes no setting.
     */
    public final void actionPerformed(ActionEvent ae) {
        int answer = JOptionPane.showConfirmDialog(owner, 
            Language.getString(282), "", JOptionPane.YES_NO_OPTION);
        // Only an explicit Yes goes on; No or closing the dialog (CLOSED_OPTION) cancels.
        if (answer != JOptionPane.YES_OPTION) 
            return;
        // The cursor is set on the main frame, not on this panel, so it covers the whole window
        // while the dialog is open.
        Upsetup.mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The dialog is owned by the main frame, so it stays above that window.
        WaitDialog waitDialog = new WaitDialog(Upsetup.mainFrame, Language.getString(234));
        Dimension size = waitDialog.getPreferredSize();
        Dimension frameSize = Upsetup.mainFrame.getSize();
        Point frameLocation = Upsetup.mainFrame.getLocation();
        // Centres the dialog on the frame; if the dialog is larger than the frame, the offset goes
        // negative and it starts left of or above the frame.
        int x = frameLocation.x + (frameSize.width - size.width) / 2;
        int y = frameLocation.y + (frameSize.height - size.height) / 2;
        waitDialog.setLocation(x, y);
        // Being modal, show() blocks until the dialog closes, so the cursor is reset only
        // afterwards.
        waitDialog.setModal(true);
        waitDialog.show();
        Upsetup.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
