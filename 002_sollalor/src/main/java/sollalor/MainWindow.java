package sollalor;

import java.io.File;
import java.io.IOException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.text.Document;

/**
 * The UPS monitor's main window. Its help page, help.html in the working directory, also serves
 * the setup program's help buttons.
 */
public class MainWindow extends JFrame {

	/** Shows help.html from the working directory in a window of its own. */
	public static void openHelp() {
		try {
			JEditorPane page = new JEditorPane( new File( System.getProperty( "user.dir" ), "help.html" ).toURI().toURL() );
			page.setEditable( false );
			JFrame frame = new JFrame( (String) page.getDocument().getProperty( Document.TitleProperty ) );
			frame.getContentPane().add( new JScrollPane( page ) );
			frame.setSize( 600, 450 );
			frame.setLocationRelativeTo( null );
			frame.setVisible( true );
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
