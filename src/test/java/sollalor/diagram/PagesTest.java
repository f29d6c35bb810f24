/*
 * Builds one MainWindow for the class and checks what its pages show after a device-data reply
 * reaches UpsNetworkMonitor. Replies come from reply, which fills an 815-byte buffer by hand, or
 * from standIn, which asks a short-lived loopback UpsServer for one. feed passes the bytes between
 * two loopback sockets and calls the monitor's private static receiveResponse by reflection, so no
 * polling thread is needed. The window refreshes on its own schedule, so each check goes through
 * shows, which retries for up to five seconds. UpsStatus and the window's panels are static and
 * shared, so each test feeds its own reply before checking.
 */
package sollalor.diagram;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Font;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sollalor.IniSettings;
import sollalor.Language;
import sollalor.MainWindow;
import sollalor.UpsNetworkMonitor;
import sollalor.UpsStatus;
import standin.UpsServer;

/**
 * The monitor's four pages, as its window builds and refreshes them, show what a device-data
 * reply carries once UpsNetworkMonitor has received it and UpsStatus.parse has read it.
 */
class PagesTest {
    @TempDir static Path dir;
    static MainWindow window;

    /** Builds the window as UpsApplet.init does after its key check; its RefreshTask runs. */
    @BeforeAll
    static void window() throws Exception {
        Files.copy(Path.of("data/lang_00.ini"), dir.resolve("lang_00.ini"));
        // Set after the copy and before IniSettings, so settings and language both resolve inside
        // the temporary directory.
        System.setProperty("user.dir", dir.toString());
        new IniSettings();
        IniSettings.loadConfig();
        Language.loadLanguage("[UPSView]");
        // LcdDisplay reads lcd.ttf from the process's directory, here the project's root
        if (LcdDisplay.lcdFont == null)
            LcdDisplay.lcdFont = Font.createFont(Font.TRUETYPE_FONT, new File("data/lcd.ttf")).deriveFont(Font.PLAIN, 30);
        window = new MainWindow();
        UpsStatus.status = 21;                      // the device type from the ident reply
    }

    /** A device-data reply (id 4) in the layout UpsStatus.parse reads. */
    private static byte[] reply(String phases, int statusWord) {
        // The status word occupies bytes 813 and 814 and is the last field written, so 815 is the
        // smallest length that holds it.
        byte[] b = new byte[815];
        b[0] = 4;
        b[14] = 1;                                  // flags: a reply
        word(b, 232, 87);                           // battery charge, %
        word(b, 266, 231);                          // input voltage L1
        word(b, 270, 42);                           // load, %
        word(b, 274, 2712);                         // battery voltage, tenths
        word(b, 278, 12);                           // runtime, minutes
        // The casts are needed because 235 and 190 exceed the byte range; 235 is stored as -21, so
        // the expected 23.5 depends on the byte being read back unsigned.
        b[643] = (byte) 235;                        // sensor 1: type 0, 23.5 degrees
        b[655] = (byte) 190;                        // sensor 4: type 0, 19.0 degrees
        word(b, 813, statusWord);                   // the status word, after the alarm text
        // Two phase-code characters, such as "11", "33" or "45"; thePhaseCodeChoosesTheLayout
        // shows how they change the pages.
        b[731] = (byte) phases.charAt(0);
        b[732] = (byte) phases.charAt(1);
        word(b, 733, 232);                          // input voltage L2
        word(b, 753, 230);                          // line voltage L1
        return b;
    }

    /** A device-data reply as the UPS stand-in writes it, started with these values. */
    private static byte[] standIn(String... values) throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        // copyOf adds one null slot at the end, which the port argument fills.
        String[] args = Arrays.copyOf(values, values.length + 1);
        try (DatagramSocket probe = new DatagramSocket(0, local)) {
            args[values.length] = "port=" + probe.getLocalPort();
        }
        UpsServer ups = new UpsServer(args);
        ups.open();
        new Thread(ups).start();
        try (DatagramSocket socket = new DatagramSocket(0, local)) {
            // A 22-byte request whose first byte 4 asks for device data; the other bytes stay
            // zero.
            byte[] request = new byte[22];
            request[0] = 4;
            socket.send(new DatagramPacket(request, request.length, local, ups.port));
            DatagramPacket reply = new DatagramPacket(new byte[2000], 2000);
            // With the 5-second timeout, a server that never answers ends in
            // SocketTimeoutException instead of hanging the test.
            socket.setSoTimeout(5000);
            socket.receive(reply);
            // The 2000-byte buffer is cut to the length actually received.
            return Arrays.copyOf(reply.getData(), reply.getLength());
        } finally {
            // Closed in finally, so the server is closed even when receive times out.
            ups.close();
        }
    }

    /**
     * Little endian, low byte first: 2712 is 0x0A98, so b[at] = 0x98 and b[at + 1] = 0x0A.
     */
    private static void word(byte[] b, int at, int value) {
        b[at] = (byte) value;
        b[at + 1] = (byte) (value >> 8);
    }

    /** Sends the reply to a local socket and has the monitor receive it from there. */
    private static void feed(byte[] data) throws Exception {
        InetAddress local = InetAddress.getLoopbackAddress();
        try (DatagramSocket in = new DatagramSocket(0, local); DatagramSocket out = new DatagramSocket(0, local)) {
            // Sent first, so the datagram is already waiting in in's buffer when receiveResponse
            // reads it.
            out.send(new DatagramPacket(data, data.length, local, in.getLocalPort()));
            Method receive = UpsNetworkMonitor.class.getDeclaredMethod("receiveResponse", DatagramSocket.class);
            receive.setAccessible(true);
            // The target is null because receiveResponse is static; anything it throws arrives
            // wrapped in InvocationTargetException.
            receive.invoke(null, in);
        }
    }

    private static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Object cell(Object page, String model, int row, int column) throws Exception {
        return ((TableModel) get(page, model)).getValueAt(row, column);
    }

    /** Waits for the window's once-a-second refresh to show the expected value. */
    private static void shows(Object expected, Supplier<Object> shown) throws Exception {
        // Retries every 50 ms for up to 5 seconds. Calling equals on expected means a null shown
        // value compares as unequal instead of throwing.
        long end = System.currentTimeMillis() + 5000;
        while (!expected.equals(shown.get()) && System.currentTimeMillis() < end)
            Thread.sleep(50);
        assertEquals(expected, shown.get());
    }

    /**
     * Unlike Supplier, Read may throw checked exceptions; of wraps them in RuntimeException so
     * shows can take it.
     */
    interface Read { Object get() throws Exception; }

    private static Supplier<Object> of(Read read) {
        return () -> { try { return read.get(); } catch (Exception e) { throw new RuntimeException(e); } };
    }

    @Test
    void eachPageShowsTheReplysValues() throws Exception {
        feed(reply("11", 0));
        // Each expected value traces back to reply: 87 from byte 232, 231 from 266, 42 from 270,
        // and 2712 tenths as 271.2 V.
        shows(87, of(() -> get(get(MainWindow.summaryPanel, "gauge"), "percent")));
        shows("231 V", of(() -> cell(MainWindow.measurementsPanel, "inputModel", 0, 1)));
        shows("42 %", of(() -> cell(MainWindow.measurementsPanel, "batteryModel", 0, 3)));
        shows("271.2 V", of(() -> cell(MainWindow.measurementsPanel, "faultModel", 0, 0)));
        shows("23.5 \u00b0C", of(() -> get(get(firstSensor(), "temperatureSlider"), "line1")));
        // The Bars table shows the same 231 without a unit.
        shows("231", of(() -> cell(MainWindow.barsPanel, "tableModel", 0, 2)));
        shows("42 %", of(() -> get(get(MainWindow.barsPanel, "percentBar"), "line1")));
        shows("231", of(() -> ((JTextField) get(MainWindow.linesPanel, "inputL1Field")).getText()));
    }

    private static Object firstSensor() throws Exception {
        // firstPanel is static, hence the null owner.
        Field field = SensorPagePanel.class.getDeclaredField("firstPanel");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    void onBatteryStartsTheCountdownAndListsNoFault() throws Exception {
        // 150 seconds is 2 minutes 30, the expected countdown text.
        UpsStatus.identReply.timeToShutdown = 150;     // time to shutdown, from the ident reply
        feed(reply("11", 4));
        shows("2:30", of(() -> get(get(MainWindow.summaryPanel, "countdownDisplay"), "text")));
        assertEquals(0, MainWindow.summaryPanel.listModel.size());
        assertFalse(((LineDiagram) get(MainWindow.linesPanel, "displayPanel")).fault);

        // Status word 0 is expected to reset the countdown to --:-- and leave the list empty.
        feed(reply("11", 0));
        shows("--:--", of(() -> get(get(MainWindow.summaryPanel, "countdownDisplay"), "text")));
        shows(0, of(() -> MainWindow.summaryPanel.listModel.size()));
    }

    @Test
    void theLineDiagramAndAlarmListFollowTheStandInsMains() throws Exception {
        LineDiagram diagram = (LineDiagram) get(MainWindow.linesPanel, "displayPanel");
        // With no arguments the server uses its own defaults; input=0 is then expected to put the
        // diagram on battery.
        feed(standIn());
        shows(false, of(() -> diagram.onBattery));
        shows(true, of(() -> diagram.outputLive));
        shows(false, of(() -> lists(339)));

        feed(standIn("input=0"));
        shows(true, of(() -> diagram.onBattery));
        shows(true, of(() -> diagram.outputLive));
        shows(true, of(() -> lists(339)));
        // Checked at once, because onBattery has already been seen true for this reply.
        assertFalse(diagram.input1Live);
    }

    /**
     * Each list entry is an Object[] whose element 1 holds the message text.
     */
    private static boolean lists(int message) {
        for (Object entry : MainWindow.summaryPanel.listModel.toArray())
            if (Language.getString(message).equals(((Object[]) entry)[1]))
                return true;
        return false;
    }

    @Test
    void thePhaseCodeChoosesTheLayout() throws Exception {
        // With "33" the second input row and the hidden-by-default components are expected to
        // show; with "11" they are expected to clear and hide.
        feed(reply("33", 0));
        shows("232 V", of(() -> cell(MainWindow.measurementsPanel, "inputModel", 1, 1)));
        shows(true, of(() -> ((JComponent) get(MainWindow.measurementsPanel, "outputRowPanel")).isVisible()));
        shows(true, of(() -> ((JComponent) get(MainWindow.linesPanel, "inputL2Field")).isVisible()));

        feed(reply("11", 0));
        shows("", of(() -> cell(MainWindow.measurementsPanel, "inputModel", 1, 1)));
        shows(false, of(() -> ((JComponent) get(MainWindow.measurementsPanel, "outputRowPanel")).isVisible()));
        shows(false, of(() -> ((JComponent) get(MainWindow.linesPanel, "inputL2Field")).isVisible()));

        feed(reply("45", 0));                       // three phases in, one out: the Bars page's mode 1
        shows("232", of(() -> cell(MainWindow.barsPanel, "tableModel", 0, 3)));
    }

    @Test
    void theSensorPagesTurnWithNextAndPrev() throws Exception {
        // After Next, firstPanel is expected to show 19.0, the byte set for sensor 4, and Prev
        // brings back 23.5.
        SensorPagePanel pages = find(window.getContentPane());
        feed(reply("11", 0));
        shows("23.5 \u00b0C", of(() -> get(get(firstSensor(), "temperatureSlider"), "line1")));
        SensorPagePanel.getNextButton(pages).doClick();
        shows("19.0 \u00b0C", of(() -> get(get(firstSensor(), "temperatureSlider"), "line1")));
        SensorPagePanel.getPrevButton(pages).doClick();
        shows("23.5 \u00b0C", of(() -> get(get(firstSensor(), "temperatureSlider"), "line1")));
    }

    private static SensorPagePanel find(java.awt.Container container) {
        for (java.awt.Component child : container.getComponents()) {
            if (child instanceof SensorPagePanel)
                return (SensorPagePanel) child;
            if (child instanceof java.awt.Container && find((java.awt.Container) child) != null)
                return find((java.awt.Container) child);
        }
        return null;
    }
}
