package sollalor.diagram;

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import sollalor.MainWindow;
import sollalor.Language;
import sollalor.ConnectDialog;
import sollalor.ui.UpsTreeNode;

/**
 * This class is a listener to the tree's selection events.
 * Depending on the item selected in the UPS tree, the user interface is
 * reconfigured and a connection to the selected UPS is opened.
 */

public final class TreeSelectionHandler implements TreeSelectionListener {
    /**
     * Tree whose last selected node drives the reconfiguration; it is set once in the constructor.
     */
    private JTree tree;

    // flags for UPS status conditions
    public static boolean batteryAlert = false;        // node status is 4 or 5
    public static boolean bypassActive = false;        // node status is 2

    //---------------------------------------------------------------------------------
    //
    // Constructor
    //
    //---------------------------------------------------------------------------------
    public TreeSelectionHandler(JTree tree) {
        this.tree = tree;
    }


    //---------------------------------------------------------------------------------
    //
    // Tree listener - triggered when the user clicks on the tree
    //
    //---------------------------------------------------------------------------------
    public final void valueChanged(TreeSelectionEvent evt) {

        // find out what was selected
        UpsTreeNode node = (UpsTreeNode)tree.getLastSelectedPathComponent();
        // A cleared selection yields null; nothing is reset then, so the flags and controls keep
        // the previous node's state.
        if (node == null) return;

        // This is cleared on every non-null selection, including the entry that only opens the
        // browse window.
        MainWindow.treeBusy = false;

        // set the battery alert flag
        batteryAlert = (node.status == 4 ||
                        node.status == 5);

        // set the bypass flag
        bypassActive = (node.status == 2);

        //
        // Reconfigure the user interface according to where we have clicked
        //
        if(node.code.equals("127.0.0.1")) {
            // ups running in this machine
            // everything is active
            MainWindow.dataLogItem.setEnabled(true);
            MainWindow.eventLogItem.setEnabled(true);
            MainWindow.setupItem.setEnabled(true);
            MainWindow.eventLogButton.setEnabled(true);
            MainWindow.dataLogButton.setEnabled(true);
        }
        else if(node.code.equals("")) {
            // An empty code leaves the controls as the previous selection set them, but the panels
            // are still cleared and connect is still called with the empty code.
            if(node.label.equals(Language.getString(47))) {
                // special entry selected - open the browse window
                new ConnectDialog(null, "", false).open();
            }
        }
        else {
            // a network ups or a slave ups
            // deactivate log and setup controls
            MainWindow.dataLogItem.setEnabled(false);
            // These must toggle the same five controls as the local branch, or some controls keep
            // a stale state.
            MainWindow.eventLogItem.setEnabled(false);
            MainWindow.setupItem.setEnabled(false);
            MainWindow.eventLogButton.setEnabled(false);
            MainWindow.dataLogButton.setEnabled(false);
        }



        // clear all display panels
        MainWindow.clearPanelData();
        // clear the 'first run' flag
        MainWindow.firstRun = false;
        // reset the last contact time
        MainWindow.lastContactTime = System.currentTimeMillis();


        // connect to the newly selected ups
        MainWindow.openRemote(node.code.trim(), node.type);

    }


}
