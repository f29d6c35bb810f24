package standin;

import sollalor.UpsApplet;

/**
 * Stand-in for the applet host (the browser or applet viewer) that ran the UPS monitor: it
 * creates the applet, whose constructor loads the settings and opens the monitor's window, and
 * calls start(). Run it in the directory that holds the settings and lang_00.ini.
 */
public class AppletHost {
	public static void main(String[] args) {
		new UpsApplet().start();
	}
}
