package sollalor;

import java.awt.Cursor;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import sollalor.ui.UpsTreeNode;

final class BrowseLoader 
        implements Runnable 
        {
	private final ConnectDialog window;

	BrowseLoader( ConnectDialog window ) 
	        {
		this.window = window;
		}

	/**
	 * Main procedure.
	 */
	public final void run() 
	        {
	    // Runs off the event thread and touches Swing components directly; the progress bar shows
	    // ten steps of 10 percent.
	    UpsApplet.mainFrame.progressBar.setVisible( true );

		UpsNetworkMonitor.clearBrowseList();

		Vector cList = new Vector();
		Vector chList = new Vector();

		// Ten fetch rounds; each round appends its entries to the same lists, so nodes accumulate
		// across rounds.
		for( int ii = 0; ii < 10; ii++ ) 
			{
			UpsApplet.mainFrame.progressBar.setValue(( ii + 1 )*10 );
			UpsNetworkMonitor.broadcast_browse();

			try 
				{
				window.statusLabel.setText( 
					Language.getString(  500 ) + " [" 
                    + ( 9 - ii ) + "] ..." + " RS: " 
                    + UpsNetworkMonitor.nrups + "" );

				for( int jj = 0; jj < UpsNetworkMonitor.nrups; jj++ ) 
					{
					// Entries with an empty label are reported but not added to the tree.
					if( UpsNetworkMonitor.browseEntries[ jj ].label.length() > 0 ) 
						{
						// Default icon 3; type 8 uses icon 5 and type 30 icon 10. Type 8 or router
						// 'z' marks the node enabled.
						int icon = 3;
						if( UpsNetworkMonitor.browseEntries[ jj ].deviceType == 8 ) 
							{
							icon = 5;
							}
						if( UpsNetworkMonitor.browseEntries[ jj ].deviceType == 30 ) 
							{
							icon = 10;
							}
						cList.add( new UpsTreeNode(
							UpsNetworkMonitor.browseEntries[ jj ].ipAddress,
							UpsNetworkMonitor.browseEntries[ jj ].label,
							UpsNetworkMonitor.browseEntries[ jj ].deviceNumber,
							icon, jj,
							( UpsNetworkMonitor.browseEntries[ jj ].deviceType == 8 ) ||
							( UpsNetworkMonitor.browseEntries[ jj ].router == 'z' )));
						}
					else 
						{
						JOptionPane.showMessageDialog(
							null, "Bad browse data!",
							Language.getString(  4 ),
							JOptionPane.ERROR_MESSAGE );
						}
					}

				Enumeration clist = cList.elements();
				while( clist.hasMoreElements()) 
					{
					// All system devices.
					UpsTreeNode cNode =( UpsTreeNode )clist.nextElement();

					// Search entry into tree nodes list.
					Enumeration chlist = chList.elements();
					boolean found = false;
					// Entries are grouped by code; a child whose label already exists in the group
					// is dropped as a duplicate.
					while(( chlist.hasMoreElements()) && !( found )) 
						{
						// One group node.
						UpsTreeNode chNode =( UpsTreeNode )chlist.nextElement();
						if( cNode.code.equals( chNode.code )) 
							{
							// Verify duplicate entry.
							boolean dup = false;
							Enumeration chcl = chNode.children();
							while( chcl.hasMoreElements()) 
								{
								// One child node.
								if((( UpsTreeNode )chcl.nextElement())
                                    .label.equals( cNode.label )) 
                                    {
									dup = true;
									}
								}

							// Adding entry to parent.
							if( !( dup )) 
								{
								chNode.add( cNode );
								}

							found = true;
							}
						}

					// Creating new parent.
					if( found == false ) 
						{
						// Creating the group node.
						UpsTreeNode parent = new UpsTreeNode( 
                            cNode.code, cNode.code,
							0, 2, -1, false );

						// Adding the group into the browse tree.
						chList.add( parent );
						parent.add( cNode );

						// Creating the browse node.
						if( cNode.enabled ) 
							{
							// Only the first entry of a new group can receive the extra browse
							// child, and only when it is enabled.
							cNode.add( new UpsTreeNode( cNode.code, 
                                Language.getString(  851 ), 0, 
								4, -1, false ));
							}
						}
					}
				}
			catch( Exception xe3 ) 
				{
				xe3.printStackTrace();
				}	

			try 
				{
				// Busy-waits until poll returns non-zero, with no pause or limit.
				while( UpsNetworkMonitor.receiveResponse( UpsNetworkMonitor.dsc ) == 0 ) { }
				}
			catch( Exception xe4 ) 
				{
				xe4.printStackTrace();
				}
			}

		// Refresh tree display.
		// Root child 1 holds the browse groups; its children are removed one by one from index 0
		// until the count taken beforehand is reached.
		// The tree and the dialogs are Swing's: changed on the event thread.
		SwingUtilities.invokeLater(() ->
			{
			int children = (( UpsTreeNode )(( UpsTreeNode )
					MainWindow.deviceTree.getModel().getRoot()).
					getChildAt( 1 )).getChildCount();
			for( int cc = 0; cc < children; cc++ ) 
				{
				(( DefaultTreeModel )MainWindow.deviceTree.getModel())
	                .removeNodeFromParent(( UpsTreeNode )(( UpsTreeNode )
					MainWindow.deviceTree.getModel().
	                getRoot()).getChildAt( 1 ).getChildAt( 0 ));
				}

			// Update tree.
			Enumeration chlist = chList.elements();
			while( chlist.hasMoreElements()) 
				{
				UpsTreeNode chNode =( UpsTreeNode )chlist.nextElement();

				(( DefaultTreeModel )MainWindow.deviceTree.getModel()).insertNodeInto(
					chNode, ( UpsTreeNode )
					(( UpsTreeNode )MainWindow.deviceTree.getModel().
					getRoot()).getChildAt( 1 ), 0 );
				// An enabled first entry has the browse child, so the path one level deeper is
				// scrolled into view.
				if((( UpsTreeNode )chNode.getChildAt( 0 )).enabled) 
					{
					MainWindow.deviceTree.scrollPathToVisible( new TreePath((( UpsTreeNode )
						chNode.getChildAt( 0 ).getChildAt( 0 )).getPath()));
					}
				else 
					{
	                MainWindow.deviceTree.scrollPathToVisible( new TreePath((( UpsTreeNode )
						chNode.getChildAt( 0 )).getPath()));
					}
				}

			window.statusLabel.setText( "" );
		
			UpsApplet.mainFrame.setCursor( 
				new Cursor( Cursor.DEFAULT_CURSOR ));

			window.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));

			UpsApplet.mainFrame.setCursor( 
				new Cursor( Cursor.DEFAULT_CURSOR ));

			window.setCursor( new Cursor( Cursor.DEFAULT_CURSOR ));
			// Clearing busy lets the owning window start another load before this one is disposed.
			window.busy = 0;

			UpsApplet.mainFrame.progressBar.setVisible( false );
			window.dispose();
			} );
		} // run.
	} // BrowseLoader.
