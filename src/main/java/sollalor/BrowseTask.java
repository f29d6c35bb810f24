/*
 * Searches the network for devices in ten broadcast passes on a background thread and shows the
 * result as grouped nodes in the main window's device tree. Each pass broadcasts, turns every
 * current browse entry into a node, and files the node under a group node whose code is equal to
 * it. The shared progress bar and the dialog's status label show how far the passes have got.
 * After the last pass, the tree is rebuilt and the dialog is closed on the Swing event thread, and
 * the dialog's busy flag is cleared.
 */
package sollalor;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import sollalor.ui.UpsTreeNode;

/**
 * Runs on the thread that ConnectDialog.startBrowse starts, and holds that dialog to update its
 * status label, cursor and busy flag.
 */
final class BrowseTask implements Runnable {

   private final ConnectDialog dialog;


   BrowseTask(ConnectDialog dialog) {
      this.dialog = dialog;
   }

   public final void run() {
      UpsApplet.mainFrame.progressBar.setVisible(true);
      UpsNetworkMonitor.clearBrowseList();
      // Both lists last for all ten passes and nodes is never cleared, so every pass appends fresh
      // nodes for every entry again. The label check below keeps only the first node per label
      // within a group.
      Vector nodes = new Vector();
      Vector groups = new Vector();

      for(int pass = 0; pass < 10; ++pass) {
         // The progress bar advances in steps of ten, from 10 on the first pass to 100 on the
         // last.
         UpsApplet.mainFrame.progressBar.setValue((pass + 1) * 10);
         UpsNetworkMonitor.broadcast_browse();

         try {
            // The bracketed number counts down, from [9] on the first pass to [0] on the last,
            // followed by the current entry count.
            this.dialog.statusLabel.setText(Language.getString(500) + " [" + (9 - pass) + "] ... RS: " + UpsNetworkMonitor.nrups);

            for(int entry = 0; entry < UpsNetworkMonitor.nrups; ++entry) {
               // An entry with an empty label gets no node and raises an error dialog, once per
               // such entry on each pass.
               if(UpsNetworkMonitor.browseEntries[entry].label.length() > 0) {
                  // Node type 3 is the default, device type 8 gives 5 and device type 30 gives 10.
                  int nodeType = 3;
                  if(UpsNetworkMonitor.browseEntries[entry].deviceType == 8) {
                     nodeType = 5;
                  }

                  if(UpsNetworkMonitor.browseEntries[entry].deviceType == 30) {
                     nodeType = 10;
                  }

                  // The last argument becomes the node's enabled flag: true for device type 8 or
                  // router value 122.
                  nodes.add(new UpsTreeNode(UpsNetworkMonitor.browseEntries[entry].ipAddress, UpsNetworkMonitor.browseEntries[entry].label, UpsNetworkMonitor.browseEntries[entry].deviceNumber, nodeType, entry, UpsNetworkMonitor.browseEntries[entry].deviceType == 8 || UpsNetworkMonitor.browseEntries[entry].router == 122));
               } else {
                  JOptionPane.showMessageDialog(null, "Bad browse data!", Language.getString(4), JOptionPane.ERROR_MESSAGE);
               }
            }

            // sort the found nodes into one group node per group name
            Enumeration nodeEnum = nodes.elements();

            while(nodeEnum.hasMoreElements()) {
               UpsTreeNode node = (UpsTreeNode)nodeEnum.nextElement();
               Enumeration groupEnum = groups.elements();
               boolean grouped = false;

               // The scan stops at the first group with an equal code, so a node is only ever
               // filed under one group.
               while(groupEnum.hasMoreElements() && !grouped) {
                  UpsTreeNode group = (UpsTreeNode)groupEnum.nextElement();
                  if(node.code.equals(group.code)) {
                     boolean present = false;
                     Enumeration children = group.children();

                     // The scan runs through all children and matches them by label, so a repeated
                     // node from a later pass is not added twice.
                     while(children.hasMoreElements()) {
                        if(((UpsTreeNode)children.nextElement()).label.equals(node.label)) {
                           present = true;
                        }
                     }

                     if(!present) {
                        group.add(node);
                     }

                     grouped = true;
                  }
               }

               if(!grouped) {
                  // A new group uses the node's code both as its code and as its label, with type
                  // 2 and index -1.
                  UpsTreeNode group = new UpsTreeNode(node.code, node.code, 0, 2, -1, false);
                  groups.add(group);
                  group.add(node);
                  // Only the node that creates a group gets the extra type-4 child. Later nodes
                  // that join an existing group get none.
                  if(node.enabled) {
                     node.add(new UpsTreeNode(node.code, Language.getString(851), 0, 4, -1, false));
                  }
               }
            }
         } catch (Exception e) {
            // A failure is printed and the pass ends early, but the remaining passes still run.
            e.printStackTrace();
         }

         try {
            // After each pass, receiveResponse is called repeatedly until it returns something
            // other than 0, before the next broadcast.
            while(UpsNetworkMonitor.receiveResponse(UpsNetworkMonitor.dsc) == 0) {
               ;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      // The tree and the dialogs are Swing's: changed on the event thread.
      SwingUtilities.invokeLater(() -> {
         // The count is read once, and the loop removes child 0 that many times, which empties the
         // root's second child.
         int childCount = ((UpsTreeNode)((UpsTreeNode)MainWindow.deviceTree.getModel().getRoot()).getChildAt(1)).getChildCount();

         for(int child = 0; child < childCount; ++child) {
            ((DefaultTreeModel)MainWindow.deviceTree.getModel()).removeNodeFromParent((UpsTreeNode)((UpsTreeNode)MainWindow.deviceTree.getModel().getRoot()).getChildAt(1).getChildAt(0));
         }

         Enumeration groupEnum = groups.elements();

         while(groupEnum.hasMoreElements()) {
            // Each group is inserted at index 0, so groups end up in reverse order of discovery:
            // with groups A then B, B is shown above A.
            UpsTreeNode group = (UpsTreeNode)groupEnum.nextElement();
            ((DefaultTreeModel)MainWindow.deviceTree.getModel()).insertNodeInto(group, (UpsTreeNode)((UpsTreeNode)MainWindow.deviceTree.getModel().getRoot()).getChildAt(1), 0);
            // Each group was created holding one node, so child 0 always exists. If that node is
            // enabled, its own child 0 is the extra node added at creation.
            if(((UpsTreeNode)group.getChildAt(0)).enabled) {
               MainWindow.deviceTree.scrollPathToVisible(new TreePath(((UpsTreeNode)group.getChildAt(0).getChildAt(0)).getPath()));
            } else {
               MainWindow.deviceTree.scrollPathToVisible(new TreePath(((UpsTreeNode)group.getChildAt(0)).getPath()));
            }
         }

         // These steps run only after the tree is rebuilt, so the status, cursors and progress bar
         // stay in their busy state until the new tree is in place.
         this.dialog.statusLabel.setText("");
         UpsApplet.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         this.dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         UpsApplet.mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         this.dialog.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
         // Clearing busy allows startBrowse to launch a new browse.
         this.dialog.busy = 0;
         UpsApplet.mainFrame.progressBar.setVisible(false);
         this.dialog.dispose();
      });
   }
}
