/*
 * Polls one UPS over UDP and turns its replies into the shared UpsStatus state that the main
 * window shows. The thread in run sends a request about once a second through sendRequest, then
 * drains the socket with receiveResponse, which checks the header and hands each accepted reply to
 * processData. processData decodes identification, device data, error and browse replies, and
 * device data flows on through handleOkResponse and updateStatusFlags into the summary flags.
 * Nearly all state is static and shared, including the socket, the send and receive buffers and
 * the timeout counters that processData resets and run advances. broadcast_browse and
 * clearBrowseList fill and reset the browseEntries list from broadcast replies.
 */
package sollalor;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;

import javax.swing.JOptionPane;

/**
 Network Comunication Monitor Thread
 Class UpsNetworkMonitor extends Thread used for communication with UPS devices over UDP.
 Polls the configured UPS, checks if communication with UPS is working or not and processes
 the received responses, including browse responses to a network broadcast.
 */
public final class UpsNetworkMonitor extends Thread
{
    /**
     * Six characters copied as the payload after the 16-byte header in every sendRequest packet,
     * which gives a 22-byte datagram.
     */
    private static String requestCode = "**0200";
    /**
     * Destination used whenever the request type is 16; the system property sollalor.broadcast
     * overrides the limited-broadcast default.
     */
    static String broadcastAddress = System.getProperty("sollalor.broadcast", "255.255.255.255");

    /**
     * Request types polled in turn by run. requestIndex selects one and cycles 1, 2, 0, so after
     * start the types go 3, 4, 1. Index 0 (type 1) is forced while UpsStatus.status is 0xff.
     */
    private byte[] requestTypes =
    {
        1, 3, 4
    };

    /**
     * Byte count of the last datagram received. It is 0 after a receive timeout or socket error,
     * and processData reads it to choose field widths.
     */
    private static int ibufl   = 0;

    /**
     * Number of five-second windows that passed without a reply from the monitored host. It is
     * capped at 255 and cleared by processData, and at three or more run marks the link as lost.
     */
    static int   timeoutCount    = 0;

    /**
     * Receive buffer reused by every receiveResponse. processData and UpsStatus.parse read the
     * last datagram from it, and the next receive overwrites it.
     */
    private static byte[]  ibuff   = new byte[2000];
    /**
     * Send buffer shared by sendRequest and sendDataRequest; the first 16 bytes are the header and
     * the payload follows.
     */
    private static byte[]  obuff   = new byte[2000];

    /**
     * Single socket used for both polling and browsing. It stays null if the constructor could not
     * open it, and then every send and receive method returns 9.
     */
    static DatagramSocket  dsc  = null;
    private static DatagramPacket dgrqs= null;
    private static DatagramPacket dgrrs= null;

    /**
     * Header fields of the last received datagram, each a little-endian 16-bit value: bytes 0-1
     * are the reply type, 2-3 the sender's device number, 12-13 a password checksum and 14-15 the
     * flags.
     */
    private static int id      = 0;
    private static int fromi   = 0;
    private static int ifrom   = 0;
    private static int flags   = 0;
    /**
     * Second at which the current five-second timeout window began. 0 means no window is open, and
     * the first poll sets it.
     */
    static long timeoutStart;

    /**
     * Current time in whole seconds. It is refreshed at the top of every pass in run and used as
     * the timestamp for replies.
     */
    private static long timenow;
    /**
     * Second of the last poll request. It keeps requests to at most one per second, although the
     * loop wakes every 250 ms.
     */
    private static long timeprev;

    /**
     * repaintInterval is the number of seconds between full repaints of the main frame;
     * lastRepaint is the second of the last one.
     */
    private static long repaintInterval, lastRepaint;
    /**
     * Set to 1 once a device data reply with status code 0 arrives. It is cleared when the link
     * times out or commStatus goes above 200, which makes run show the not-connected text.
     */
    private static char deviceDataOk;
    private static byte requestIndex;

    /**
     * 1 when either the device status code or commStatus is above 200, otherwise 0; it is
     * recomputed on every pass of run.
     */
    public static byte commError = 0;
    

    /**
     * Sender address of each browse reply, kept at the same index as its entry in browseEntries.
     */
    private static String[] dpn = new String[255];
    /**
     * Fixed list of 255 browse results. Only slots below nrups hold accepted entries; the slot at
     * nrups is scratch space that the next browse reply overwrites when validation fails.
     */
    public static UpsInfo[] browseEntries = new UpsInfo[255];

    /**
     * Count of accepted browse entries and index of the next slot to fill; only clearBrowseList
     * resets it to 0.
     */
    static int nrups = 0;
    /**
     * Source address of the last received datagram as text, or "unknow" when the packet carries
     * none.
     */
    private static String fromip;

    static UpsStatus   hst;


    public UpsNetworkMonitor()
    {
        // Opens the socket on any free local port. On failure it logs, shows an error dialog and
        // returns before the repaint interval, hst and the browse list are set up.
        try
        {
            dsc = new DatagramSocket();
        }
        catch (java.net.SocketException e)
        {
            if (IniSettings.debugMode>0)  System.out.println("\n Error: Port cannot to be opened!");
            JOptionPane.showMessageDialog(null, "UDP Port cannot to be opened!", Language.getString(4), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Windows gets a 1-second repaint interval and other systems get 3 seconds.
        if (System.getProperty("os.name").substring(0,3).equals("Win"))
            repaintInterval = 1L;
        else
            repaintInterval = 3L;
     	lastRepaint = 0L;
        hst = new UpsStatus();

        // Fills all 255 slots, so the label, description, address, name and serial fields start as
        // empty strings rather than null.
        for (int i = 0; i < 255; i++)
        {
            browseEntries[i] = new UpsInfo();
            browseEntries[i].label = new String();
            browseEntries[i].description = new String();
            browseEntries[i].ipAddress = new String();
            browseEntries[i].deviceName = new String();
            browseEntries[i].deviceType = 0;
            browseEntries[i].serialNumber = new String();
            browseEntries[i].deviceNumber = 0;
            browseEntries[i].router = 0;
            dpn[i]   = "";
        }
    }


    // Polls the UPS, watches for communication timeouts and refreshes the monitor view.

    public synchronized void run()
    {
        // Second of the last shutdown countdown step. It is kept apart from timeprev and sits
        // outside the protocol switch, so the countdown runs even when polling is off.
        long lastSecond = 0L;

        // Endless loop. A pass takes about 250 ms of sleep plus at least one 100 ms receive wait
        // in poll mode, and an interrupt only cuts the sleep short.
        while (true)
        {
            try
            {
                timenow = System.currentTimeMillis() / 1000;

                // Runs at most once per whole second. For example, a value of 120 reaches 0 after
                // 120 seconds; at 0 it drops once more to -1 and then stops, since the guard needs
                // a value from 0 to 32767.
                if ((timenow - lastSecond) > 0)
                {
                    lastSecond = timenow;

                    if ((UpsStatus.connected > 0) && (UpsStatus.identReply.timeToShutdown < 32768) && (UpsStatus.identReply.timeToShutdown >= 0))
                        UpsStatus.identReply.timeToShutdown--;                 // count down once per second
                }

                if (IniSettings.debugMode>0)  System.out.print(".");

                // Only mode 0xFFFE polls and reads the socket; in any other mode no requests go
                // out and this loop reads no replies.
                switch (UpsApplet.protocolMode)         // UPS network protocol mode
                {
                case 0xFFFE:        // UDP poll mode
                        // At most one request per second, because timeprev is set to the current
                        // second right after sending.
                        if ((timenow - timeprev) >= 1L)
                        {
                            if (requestIndex < 2)
                                requestIndex++;
                            else
                                requestIndex = 0;

                            // While status is 0xff, request index 0 (type 1) goes out on every
                            // poll, overriding the cycle.
                            if (UpsStatus.status == 0xff)  requestIndex = 0;

                            try
                            {
                                // The return code is ignored and exceptions are only logged.
                                // Either way the timeout logic below still runs, so a host that
                                // cannot be reached counts as silent.
                                sendRequest(dsc, requestTypes[requestIndex], UpsApplet.hostName, UpsApplet.unitId);
                            }
                            catch (Exception e)
                            {
                                if ((UpsApplet.debugLevel > 0) && (IniSettings.debugMode > 0)) e.printStackTrace();
                            }

                            timeprev = timenow;

                            // Opens a timeout window at the first request. processData moves
                            // timeoutStart forward on each reply from the monitored host, so a
                            // window only expires while that host is silent.
                            if (timeoutStart == 0L)  timeoutStart = timenow;  // save timestamp

                            if ((UpsApplet.debugLevel > 0) && (IniSettings.debugMode > 0))
                                System.out.print("\nTCPIP request [" + requestTypes[requestIndex] + "] to " + UpsApplet.hostName + " [" + UpsApplet.unitId + "]");
                        }

                        // Five seconds without a reply counts one timeout and starts a new window.
                        // Example: replies stop at second 100, so the count rises at 105, 110 and
                        // 115, and at 115 the third makes the block below drop the connection.
                        if ((timenow - timeoutStart) >= 5L)
                        {
                            if (timeoutCount < 255)
                                timeoutCount++;

                            if (IniSettings.debugMode>0)  System.out.print("\nTCPIP Timeout [CommStatus: " + UpsStatus.commStatus + "  Error: " + timeoutCount + "]");
                            timeoutStart = timenow;
                        }

                        // A rejected password (commStatus 251 with authState 255, set by
                        // receiveResponse) forces the timeout limit at once. The link then drops
                        // on this pass instead of after fifteen seconds.
                        if (  (UpsStatus.commStatus == 251) && (UpsStatus.authState == 255)  )  timeoutCount = 3;

                        if (  (timeoutCount >= 3) )
                        {
                            // The password case keeps commStatus 251 and shows message 886, while
                            // any other loss sets 254 and shows 398. Both paths then clear
                            // connected and deviceDataOk.
                            if ( (UpsStatus.commStatus == 251) && (UpsStatus.authState == 255) )
                            {
                                UpsStatus.copyString(UpsStatus.notesChars, Language.getString(886));
                                UpsStatus.copyString(UpsStatus.scratchChars, Language.getString(886));
                            }
                            else
                            {
                                UpsStatus.commStatus = 254;
                                UpsStatus.copyString(UpsStatus.notesChars, Language.getString(398));
                                UpsStatus.copyString(UpsStatus.scratchChars, Language.getString(398));
                            }
                            UpsStatus.connected = 0;
                            deviceDataOk  = 0;
                        }

                        if (  (UpsStatus.connected == 0) || (deviceDataOk == 0)  )
                        {
                            // Leaves 251 and 254 alone, so the more specific text written above is
                            // not replaced by message 448.
                            if ( (UpsStatus.commStatus != 254) && (UpsStatus.commStatus != 251) )
                            {
                                UpsStatus.commStatus = 254;
                                UpsStatus.copyString(UpsStatus.notesChars, Language.getString(448));
                                UpsStatus.copyString(UpsStatus.scratchChars, Language.getString(448));
                            }
                        }

                        try
                        {
                            // Drains every queued datagram. Each call blocks up to 100 ms and
                            // returns 0 after a datagram, so the loop ends on the first empty wait
                            // (2) or a null socket (9).
                            while (receiveResponse(dsc) == 0)
                                ;
                        }
                        catch (Exception exc)
                        {
                            exc.printStackTrace();
                        }
                        break;
                }

                // Uses the status code from the last device data and commStatus; in both, a value
                // above 200 means an error.
                if ( (UpsStatus.upsInfo.statusCode > 200) || (UpsStatus.commStatus > 200) )
                    commError = 1;
                else
                    commError = 0;

                if ( (UpsStatus.connected == 0) && (commError == 0) )
                    UpsStatus.copyString(UpsStatus.notesChars, Language.getString(448));

                if (UpsApplet.mainFrame != null)
                {
                    if (UpsApplet.protocolMode == 0xFFFE)
                    {
                        String param = " ";

                        // The countdown text is shown only while connected, with a value from 0 to
                        // 32767 and a status other than 30; otherwise the second label is a single
                        // space.
                        if ( ( UpsStatus.connected> 0) && (UpsStatus.identReply.timeToShutdown < 32768) && (UpsStatus.identReply.timeToShutdown >= 0) && (UpsStatus.status != 30) )
                            param = Language.getString(11) + ": " + UpsStatus.identReply.timeToShutdown + " " + Language.getString(12) + "";

                        MainWindow.setStatus(UpsStatus.readString(UpsStatus.nameChars), UpsStatus.status);
                        MainWindow.statusPanel.setLabels(UpsStatus.readString(UpsStatus.nameChars), param);
                    }
                    else
                    {
                        MainWindow.statusPanel.setLabels(Language.getString(487), " ");
                    }


                    // Repaints only when more than repaintInterval seconds have passed, so an
                    // interval of 1 allows at most one repaint every 2 seconds. refresh below runs
                    // on every pass.
                    if ((timenow - lastRepaint) > repaintInterval)
                    {
                        lastRepaint = timenow;
                        UpsApplet.mainFrame.repaint();
                    }
                }

                if (UpsApplet.mainFrame != null)
                    UpsApplet.mainFrame.refresh();

                // Thread.sleep acts on the current thread. An interrupt lands in the catch below
                // and the loop carries on.
                sleep(250L);

            }
            catch (InterruptedException e)
            {
                if (IniSettings.debugMode>0)  System.out.println("Wake up ");
            }
        }
    }


    // *************************************************************************
    // SEND REQUEST
    // *************************************************************************

    static int sendRequest(DatagramSocket socket, short reqType, String addr, int msgno) throws IOException
    {
        // Returns 9 with no socket, 1 when the address cannot be resolved and 0 after sending. run
        // and broadcast_browse ignore the code.
        if (socket == null)
            return 9;

        for (int i = 0; i < 16; i++)
            obuff[i] = 0;              // clr header [16]

        // Type and msgno are written little-endian. Example: msgno 65535 gives bytes 0xFF 0xFF,
        // and msgno 300 gives 0x2C 0x01.
        obuff[0] = (byte) (reqType % 256);
        obuff[1] = (byte) (reqType / 256);
        obuff[2] = (byte) (msgno  % 256);
        obuff[3] = (byte) (msgno  / 256);
        // Byte 6 is set to 1 and the flags in bytes 14-15 stay 0. receiveResponse treats a
        // datagram with zero flags as a request and skips it, so replies must carry non-zero
        // flags.
        obuff[6] = 1;
        obuff[14] = 0;
        obuff[15] = 0;

        obuff[16] = (byte) requestCode.charAt(0);
        obuff[17] = (byte) requestCode.charAt(1);
        obuff[18] = (byte) requestCode.charAt(2);
        obuff[19] = (byte) requestCode.charAt(3);
        obuff[20] = (byte) requestCode.charAt(4);
        obuff[21] = (byte) requestCode.charAt(5);

        int obufl = 22;

        int port = IniSettings.networkPort;
        InetAddress addressx;

        try
        {
            // Type 16 goes to broadcastAddress and addr is not used; every other type goes to addr
            // resolved by name.
            if (reqType == 16)
                addressx = InetAddress.getByName(broadcastAddress);
            else
                addressx = InetAddress.getByName(addr);
        }
        catch (java.net.UnknownHostException eun)
        {
            return 1;
        }

        // The packet wraps the shared obuff without copying, so obuff must stay unchanged until
        // send below returns.
        dgrqs    = new DatagramPacket(obuff, obufl, addressx, port);

        if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
            System.out.print("\nUDP  : Send REQUEST packet type " + reqType + " to [" + addr + " - " + msgno + " ] ... OK ");

        // Level 3 dumps the leading bytes as unsigned hex, turning negative Java bytes into 0-255
        // by adding 256.
        if ((UpsApplet.debugLevel >= 3) && (IniSettings.debugMode>0))
        {

            System.out.print("\n");

            for (int ik = 0; ik < 25; ik++)
            {
                if (obufl  >= ik)
                {
                    int i = obuff[ik];

                    if (i < 0)
                        i = 256 + i;

                    System.out.print(" " + Integer.toHexString(i));
                }
            }
        }

        socket.send(dgrqs);
        return 0;
    }


    // *************************************************************************
    // SEND REQUEST WITH DATA
    // *************************************************************************
    static byte[] dgbufs = new byte[2000];
    /**
     * Payload staging for sendDataRequest: callers put the data in dgbufs and its length in dgbufl
     * before calling.
     */
    static int  dgbufl = 0;

    /**
     * Builds the same header as sendRequest, but the payload is the first dgbufl bytes of dgbufs,
     * so the datagram is dgbufl plus 16 bytes long. The return codes match sendRequest.
     */
    static int sendDataRequest(DatagramSocket socket, byte reqType, String addr, int msgno) throws IOException
    {
        if (socket == null)
            return 9;

        for (int i = 0; i < 16; i++)
            obuff[i] = 0;              // clr header [16]

        // reqType is a byte here, so for types below 128 the high header byte is 0.
        obuff[0] = (byte) (reqType % 256);
        obuff[1] = (byte) (reqType / 256);
        obuff[2] = (byte) (msgno  % 256);
        obuff[3] = (byte) (msgno  / 256);
        obuff[6] = 1;
        obuff[14] = 0;
        obuff[15] = 0;

        // Copies the payload after the 16-byte header; dgbufl must not exceed 1984 for the data to
        // fit in the 2000-byte obuff.
        for (int i = 0; i < dgbufl; i++)
            obuff[i+16] = dgbufs[i];       // copy data

        int obufl = dgbufl + 16;

        int port = IniSettings.networkPort;
        InetAddress addressx;

        try
        {
            if (reqType == 16)
                addressx = InetAddress.getByName(broadcastAddress);
            else
                addressx = InetAddress.getByName(addr);
        }
        catch (java.net.UnknownHostException eun)
        {
            return 1;
        }

        dgrqs = new DatagramPacket(obuff, obufl, addressx, port);

        if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
            System.out.print("\nUDP  : Send REQUEST DATA packet type " + reqType + " to [" + addr + " - " + msgno + " ] ... OK ");

        if ((UpsApplet.debugLevel >= 3) && (IniSettings.debugMode>0))
        {
            System.out.print("\n");

            for (int ik = 0; ik < 25; ik++)
            {
                if (obufl >= ik)
                {
                    int i = obuff[ik];

                    if (i < 0)
                        i = 256 + i;

                    System.out.print(" " + Integer.toHexString(i));
                }
            }
        }

        socket.send(dgrqs);
        return 0;
    }


    // *************************************************************************
    // SELECT and RECEIVE MESSAGES
    // *************************************************************************

    static int receiveResponse(DatagramSocket socket) throws IOException
    {
        // Returns 9 with no socket and 2 when nothing arrived within 100 ms. Otherwise it returns
        // 0 after handling one datagram, whether that datagram was used or skipped.
        if (socket == null)
            return 9;

        try
        {
            dgrrs = new DatagramPacket(ibuff, ibuff.length);
            // The 100 ms timeout bounds each drain step in run. A timeout surfaces as
            // SocketTimeoutException, which is an InterruptedIOException, and becomes an empty
            // read.
            socket.setSoTimeout(100);        // wait max 100ms
            socket.receive(dgrrs);
            ibufl = dgrrs.getLength();
        }
        catch (InterruptedIOException eiio)
        {
            ibufl = 0;
        }
        catch (SocketException eiio)
        {
            ibufl = 0;
        }

        if (ibufl  <= 0)
            return 2;

        // Decodes the header little-endian through toUnsigned, so bytes above 127 are not
        // sign-extended. Example: bytes 0x10 0x00 give id 16, and 0xFA 0x00 give 250.
        id = toUnsigned(ibuff[0]) + 256*toUnsigned(ibuff[1]);
        fromi  = toUnsigned(ibuff[2]) + 256*toUnsigned(ibuff[3]);
        ifrom  = toUnsigned(ibuff[12]) + 256*toUnsigned(ibuff[13]);
        flags = toUnsigned(ibuff[14]) + 256*toUnsigned(ibuff[15]);

        InetAddress addressx = null;

        // fromip later decides whether a reply counts as the monitored host's, and it is stored
        // with browse entries.
        if ( (addressx = dgrrs.getAddress()) != null)
            fromip = addressx.getHostAddress();
        else // IP address is not known
            fromip = "unknow";


        // Zero flags mark a request like the ones this class sends, so such datagrams are skipped
        // without processing.
        if (flags == 0)
        {
            if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                System.out.print("\nUDP  : !!!!! Receive REQUEST from [" + fromip + "] ... Ignored ! ");
        }
        else
        {
            if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                System.out.print("\nUDP  : Receive RESPONSE from [" + fromip + "] ... OK ");


            // A checksum of 0 skips the password check. Any other value must equal
            // UpsStatus.passwordChecksum; otherwise the reply is not processed and 251/255 are
            // set, which run turns into an immediate disconnect.
            if ((ifrom != 0) && (UpsStatus.passwordChecksum != ifrom))
            {
                UpsStatus.commStatus = 251;
                UpsStatus.authState = 255;

                if (IniSettings.debugMode>=2)  System.out.print("\nUDP  : Bad UDP password ");
            }
            else
            {

                // Receiving correct data (flag is ok and password is ok) process data

                processData(id, fromi);
            }

            // Only logging happens for types 0 and 5; all decoding was done in processData.
            switch (id)
            {
            case 0:
                    if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                        System.out.print("<- RS \n");

                    break;

            case 5:
                    if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                        System.out.print(" <- RS \n");

                    break;
            }
        }

        return 0;
    }


    // Process a response packet according to its type id.
    // Browse responses are stored in 'browseEntries[]' (sender address in 'dpn[]') if they pass validation.

    private static int processData(int id, int from)
    {
        // Returns 0 in every case. i is the read offset into ibuff and starts at 16, the first
        // byte after the header.
        int i = 0;

        if ((UpsApplet.debugLevel >= 3) && (IniSettings.debugMode>0))
        {
            System.out.print("\nHeader-> ID: [" + id + "]   Device: [" + from + "]  Length: [" + ibufl + "] \n");

            for (int ik = 0; ik < 25; ik++)
            {
                if (ibufl  >= ik)
                {
                    int ix = ibuff[ik];

                    if (ix < 0)
                        ix = 256 + ix;

                    System.out.print(" " + Integer.toHexString(ix));
                }
            }
        }

        i = 16;

        switch (id)
        {
        case 1:		//  UDP_GET_IDENTIF
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))	System.out.print("\nReceive RS UDP GET_IDENTIF packet ... ");

                // Offsets follow from the lengths of the identReply buffers read in order, so
                // changing any buffer length shifts every later field.
                for (int ix = 0; ix < UpsStatus.identReply.identBuffer.length ; ix++)
                    UpsStatus.identReply.identBuffer[ix] = (char) ibuff[i++];			// get identif

                for (int ix = 0; ix < UpsStatus.identReply.modelBuffer.length ; ix++)
                    UpsStatus.identReply.modelBuffer[ix] = (char) ibuff[i++];			// get model

                // The width of the device number depends on the datagram length: below 143 or at
                // 500 and above it is one byte, and from 143 to 499 it is two bytes little-endian.
                // Example: a 150-byte reply reads bytes i and i+1, while a 120-byte reply reads
                // only byte i.
                if ((ibufl < 143) || (ibufl>=500))          // short packet: one byte
                {
                    UpsStatus.identReply.deviceNumber = ibuff[i];
                    i++;
                }
                else                                        // long packet: two bytes
                {
                    UpsStatus.identReply.deviceNumber = toUnsigned(ibuff[i]) + 256*toUnsigned(ibuff[i+1]);
                    i+=2;
                }

                UpsStatus.identReply.statusByte = ibuff[i++];

                for (int ix = 0; ix < UpsStatus.identReply.nameBuffer.length ; ix++)
                    UpsStatus.identReply.nameBuffer[ix] = (char) ibuff[i++];

                UpsStatus.identReply.deviceType = (short) ibuff[i++];

                UpsStatus.identReply.modeByte = ibuff[i++];

                UpsStatus.identReply.extraInt = toUnsigned(ibuff[i]) + 256*toUnsigned(ibuff[i+1]);
                i+=2;

                // Device types 14 and 21 carry 14 extra bytes before the shutdown time, and those
                // bytes are skipped.
                switch (UpsStatus.identReply.deviceType)
                {
                case 14:
                case 21:
                        i += 14;	// skip 14
                        break;

                    default:
                        break;
                }

                // Time to shutdown in seconds, little-endian. run counts it down once per second
                // until the next identification reply replaces it.
                UpsStatus.identReply.timeToShutdown = toUnsigned(ibuff[i]) + 256*toUnsigned(ibuff[i+1]);	// get UPS Time to Shutdown

                if ((UpsApplet.debugLevel >= 4) && (IniSettings.debugMode>0))
                    System.out.print("\n   Received TimeToShutdown is " + UpsStatus.identReply.timeToShutdown + "sec.");


                // Steps past the 2 bytes just read and 14 more to reach the note text.
                i+=2;
                i+=14;						// skip 14

                for (int ix = 0; ix < UpsStatus.identReply.noteBuffer.length ; ix++)
                    UpsStatus.identReply.noteBuffer[ix] = (char) ibuff[i++];

                // Publishes the identification to UpsStatus. It sets UpsStatus.status, which the
                // device data case and updateStatusFlags branch on.
                copyStateFromReceive();

                break;
            }

        case 3:		// UDP_GET_STATUS
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP GET_STATUS packet ... ");

                break;
            }

        case 4:     // UDP_GET_DEVICEDATA
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP GET_DEVDATA packet ... ");

                // The branch below then uses the device type stored from the last identification
                // reply, not anything in this packet header.
                UpsStatus.parse( ibuff );               // parse device data message

                // For types 14, 21 and 30, commStatus takes the device status code and the serial
                // and manufacturer texts go into the scratch and notes fields. Any other type gets
                // 255, which a status code of 0 then resets through handleOkResponse.
                switch (UpsStatus.status)
                    {
                    case 14:
                    case 21:
                    case 30:
                        UpsStatus.commStatus = UpsStatus.upsInfo.statusCode;
                        for (int ix = 0; ix < UpsStatus.upsInfo.serialNumber.length; ix++) UpsStatus.scratchChars[ix] = UpsStatus.upsInfo.serialNumber[ix];
                        for (int ix = 0; ix < UpsStatus.upsInfo.manufacturer.length; ix++) UpsStatus.notesChars[ix] = UpsStatus.upsInfo.manufacturer[ix];
                        break;
                    default: UpsStatus.commStatus = 255;
                    }

                // Code 0 marks the link healthy. Codes above 200 go to updateStatusFlags, which
                // for types 14, 21 and 30 sees commStatus above 200 and writes the
                // communication-problem values. Codes 1 to 200 leave the summary as it was.
                if (UpsStatus.upsInfo.statusCode == 0)
                    {
                    deviceDataOk = 1;
                    handleOkResponse();
                    }

                if (UpsStatus.upsInfo.statusCode > 200)
                    updateStatusFlags();
                break;
            }

        case 7:      // UDP_SET_SHUTDOWN
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP SET_SHUTDOWN packet ... ");

                break;
            }

        case 14:   // UDP_SET_UPSSHUTDOWN
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP SET_UPSSHUTDOWN packet ... ");

                break;
            }

        case 15:    // UDP_SET_UPSCOMMAND
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP SET_UPSCOMMAND packet ... ");

                break;
            }

        case 16:	// UDP_GET_BROWSEDATA
            {
                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print("\nReceive RS UDP GET_BROWSEDATA packet ... ");

                // Once the list holds 255 entries, further replies are dropped until
                // clearBrowseList runs.
                if (nrups < 255)
                {
                    // naslov is reused for each fixed-width field. A 0 char is written right after
                    // the copied characters, while longer content from an earlier field stays
                    // beyond it.
                    char[] naslov = new char[250];

                    // Layout from offset 16: label 32 bytes, description 72, address 20, name 20,
                    // type 1 and one skipped byte. Then come serial 16, device number 2 at offset
                    // 178, version 20, platform 30 and a discarded 30. Three more bytes are
                    // skipped, which leaves the router byte at offset 263.
                    for (int ix = 0; ix < 32; ix++)
                        naslov[ix] = (char) ibuff[i++];

                    naslov[32] = '\0';
                    browseEntries[nrups].label = UpsStatus.readString(naslov);
                    for (int ix = 0; ix < 72; ix++)
                        naslov[ix] = (char) ibuff[i++];

                    naslov[72] = '\0';
                    browseEntries[nrups].description = UpsStatus.readString(naslov);
                    for (int ix = 0; ix < 20; ix++)
                        naslov[ix] = (char) ibuff[i++];			// IP address

                    naslov[20] = '\0';
                    browseEntries[nrups].ipAddress = UpsStatus.readString(naslov);
                    for (int ix = 0; ix < 20; ix++)
                        naslov[ix] = (char) ibuff[i++];			// name

                    naslov[20] = '\0';
                    browseEntries[nrups].deviceName = UpsStatus.readString(naslov);
                    browseEntries[nrups].deviceType = ibuff[i++];
                    i++;																		// skip 1

                    for (int ix = 0; ix < 16; ix++)
                        naslov[ix] = (char) ibuff[i++];					// Serial Nr.

                    naslov[16] = '\0';
                    browseEntries[nrups].serialNumber = UpsStatus.readString(naslov);
                    browseEntries[nrups].deviceNumber = toUnsigned(ibuff[i]) + 256*toUnsigned(ibuff[i+1]);  // Device Nr.
                    i+=2;

                    for (int ix = 0; ix < 20; ix++)
                        naslov[ix] = (char) ibuff[i++];			// version

                    naslov[20] = '\0';
                    browseEntries[nrups].version = UpsStatus.readString(naslov);

                    for (int ix = 0; ix < 30; ix++)
                        naslov[ix] = (char) ibuff[i++];			// platform

                    naslov[30] = '\0';
                    browseEntries[nrups].platform = UpsStatus.readString(naslov);

                    // the following field is read and discarded
                    for (int ix = 0; ix < 30; ix++)
                        naslov[ix] = (char) ibuff[i++];

                    naslov[30] = '\0';
                    i+=2;

                    i++;
                    browseEntries[nrups].router = ibuff[i];

                    // The sender address is stored even when validation fails; both slots are then
                    // reused by the next reply.
                    dpn[nrups]   = fromip;

                    // Only a valid, non-duplicate entry advances nrups and so stays in the list.
                    if (validateBrowseEntry(nrups) == 0)
                    {
                        nrups++;
                    }
                }
                else
                {
                    if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                        System.out.print("\nError: Browse incoming buffer is full! ");
                }
            }
            break;

        case 250:         // Receive ERROR
            {
                int errx;
                // The error number is read from bytes 17 and 18, little-endian.
                errx = toUnsigned(ibuff[17]) + 256*toUnsigned(ibuff[18]);  // ERROR NUMBER
                String erri = "\nRS UDP ERROR [" + errx + "] : ";

                switch (errx)
                {
                case 0:
                        erri += "No error";
                        break;

                case 1:
                        erri +=  "Bad device number";
                        break;

                case 2:
                        erri +=  "Bad device";
                        break;

                case 3:
                        erri +=  "Incompatible";
                        break;

                case 4:
                        erri +=  "Wrong password";
                        break;

                case 5:
                        erri +=  "RQ Lock";
                        break;

                case 6:
                        erri +=  "Bad block number";
                        break;

                case 7:
                        erri +=  "Bad IP address";
                        break;

                case 8:
                        erri +=  "File error";
                        break;

                default:
                        erri +=  "Unknow error";
                        break;
                }

                if ((UpsApplet.debugLevel >= 2) && (IniSettings.debugMode>0))
                    System.out.print(erri);

                // An error reply still updates lastReplyTime. commStatus becomes 255 only when it
                // is below 200, so codes such as 251 or 254 and their texts are kept.
                UpsStatus.lastReplyTime = timenow;

                if (UpsStatus.commStatus < 200)
                {
                    UpsStatus.commStatus = 255;
                    UpsStatus.copyString(UpsStatus.scratchChars, "TCPIP Error");
                    UpsStatus.copyString(UpsStatus.notesChars, "Communication error!");
                }

                break;

            } // RS UDP ERROR

        default:
            break;
        }

        // Only a reply of the monitored UPS shows that its link is alive; browse replies and
        // replies from other hosts do not.
        if ((id != 16) && fromip.equals(monitoredAddress()))
        {
            // Clearing the count and restarting the window here is what keeps run's five-second
            // check from firing. The host name is resolved again for each such reply.
            timeoutCount = 0;
            timeoutStart = timenow;         // reply received
        }

        // Any code above 200 clears deviceDataOk, so on its next pass run treats the device data
        // as missing.
        if (UpsStatus.commStatus > 200)
            deviceDataOk = 0;             // error or communication error

        return 0;
    }

    // The monitored host's address as text, "" when it cannot be resolved.

    private static String monitoredAddress()
    {
        try
        {
            // Resolves UpsApplet.hostName on each call. fromip is never "", so an unresolvable
            // host never resets the timeout.
            return InetAddress.getByName(UpsApplet.hostName).getHostAddress();
        }
        catch (UnknownHostException e)
        {
            return "";
        }
    }

    // *************************************************************************
    // Byte to unsigned value
    // *************************************************************************

    private static short toUnsigned(byte b)
    {
        // Maps a signed byte to 0..255: -1 gives 255, -128 gives 128, and 5 stays 5.
        if (b < 0)  return (short) (b + 256) ;
        else        return (short) b   ;
    }


    // *************************************************************************
    // Map the received device bits to the summary status flags
    // *************************************************************************
    private static void updateStatusFlags()
    {
        // A lost or failed link writes sentinel values (flags 0x8000, charge 255, runtime 65535)
        // and returns before the timestamp logic at the end.
        if (UpsStatus.commStatus > 200)     // comunication problem
        {
            UpsStatus.summary.statusFlags = 0x8000;
            UpsStatus.summary.batteryCharge = 255;
            UpsStatus.summary.runtimeSeconds = 65535;
            return;
        }

        // Branches on the device type from the last identification. Types other than 14 and 21 get
        // zero flags and keep their old charge and runtime.
        switch (UpsStatus.status)
        {
        default:
            UpsStatus.summary.statusFlags = 0;
            break;

        case 21:
            // Declared in this case but in scope for the whole switch body, so case 14 can assign
            // and reuse it.
            int statusFlag = UpsStatus.upsInfo.statusBits;

            // just alarms bits
            statusFlag &= 0x7f;

            // Each warning bit tested below sets one summary bit: bit 16 gives 0x100, 19 gives
            // 0x200, 25 gives 0x2000 and 10 gives 0x1000.
            if (    BitFlags.isBitSet(UpsStatus.upsInfo.warningBits, 16)   )
            {
                statusFlag |= 0x100;
            }

            if ( BitFlags.isBitSet(UpsStatus.upsInfo.warningBits, 19)  )
            {
                statusFlag |= 0x200;
            }

            if ( BitFlags.isBitSet(UpsStatus.upsInfo.warningBits, 25) )
                {
                statusFlag |= 0x2000;
                }

            if ( BitFlags.isBitSet(UpsStatus.upsInfo.warningBits, 10) )
                {
                statusFlag |= 0x1000;
                }

            // These three tests look at single bits inside warningBits[3] and warningBits[4]
            // directly.
            if ( BitFlags.isBitSet((short)UpsStatus.upsInfo.warningBits[3], 2) )
                {
                statusFlag |= 0x800;
                }

            if ( BitFlags.isBitSet((short)UpsStatus.upsInfo.warningBits[4], 3) )
                {
                statusFlag |= 0x10;
                }

            if ( BitFlags.isBitSet((short)UpsStatus.upsInfo.warningBits[4], 1) )
                {
                statusFlag |= 0x40;
                }


            UpsStatus.summary.statusFlags = statusFlag;

            // A charge of 255 or more is stored as 255. Runtime is converted from minutes to
            // seconds below 0x0fff, so 30 minutes gives 1800, while 0x0fff or more gives 65535.
            if (UpsStatus.upsInfo.batteryCharge < 255)   UpsStatus.summary.batteryCharge = UpsStatus.upsInfo.batteryCharge;
            else            UpsStatus.summary.batteryCharge = 255;

            if (UpsStatus.upsInfo.runtimeMinutes < 0x0fff)  UpsStatus.summary.runtimeSeconds = UpsStatus.upsInfo.runtimeMinutes * 60;
            else                        UpsStatus.summary.runtimeSeconds = 65535;

            break;


        case 14:
            // A missing scaled value is derived: rawValue comes from rawData[2] and [3]
            // little-endian when it is 0, and is then divided by 10, with 3000 subtracted first at
            // 3000 or above. Example: 2500 gives 250, and 3250 gives 25.
            if ( UpsStatus.upsInfo.scaledValue == 0 )
                {
                if ( UpsStatus.upsInfo.rawValue == 0 )
                    {
                    UpsStatus.upsInfo.rawValue = UpsStatus.upsInfo.rawData[2] + 256 * UpsStatus.upsInfo.rawData[3];
                    }

                if ( UpsStatus.upsInfo.rawValue < 3000 )
                    {
                    UpsStatus.upsInfo.scaledValue = UpsStatus.upsInfo.rawValue / 10;
                    }
                else
                    {
                    UpsStatus.upsInfo.scaledValue = (UpsStatus.upsInfo.rawValue - 3000) / 10;
                    }
                }


            // Builds the type-14 flags from stateFlags, alarmBits and warningBits. State 0x80
            // gives 0x1, 0x08 gives 0x4, 0x10 together with 0x08 gives 0x2, 0x40 gives 0x100 and
            // 0x04 gives 0x200.
            statusFlag = 0;

            if ( (UpsStatus.upsInfo.stateFlags & 0x80) > 0 )
                statusFlag |= 0x1;

            if (   (UpsStatus.upsInfo.stateFlags & 0x02) > 0
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 0)
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 12)
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 13)
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 14)
               )
                {
                // 0x8 is withheld whenever alarm bit 19 is set, even if one of the listed
                // conditions holds.
                if ( !BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 19)  )
                    {
                    statusFlag |= 0x8;
                    }
                }


            if ( (UpsStatus.upsInfo.stateFlags & 0x08) > 0 )
                statusFlag |= 0x4;

            if ( (UpsStatus.upsInfo.stateFlags & 0x10) > 0 )
                if ( (UpsStatus.upsInfo.stateFlags & 0x08) > 0 )
                    statusFlag |= 0x2;

            if ( ( UpsStatus.upsInfo.warningBits[3] & 2 ) > 0  ||   (UpsStatus.upsInfo.alarmBits[2] & 0x0C) > 0  )
                {
                statusFlag |= 0x20;
                }


            if (  (UpsStatus.upsInfo.stateFlags & 0x40) > 0  )
                {
                statusFlag |= 0x100;
                }

            if (  (UpsStatus.upsInfo.stateFlags & 0x04) > 0  )
                {
                statusFlag |= 0x200;
                }

            if (  BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 16)  )
                {
                statusFlag |= 0x40;
                }

            if (   BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 19)
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 20)
                   || BitFlags.isBitSet(UpsStatus.upsInfo.alarmBits, 23)   )
                {
                statusFlag |= 0x800;
                }

            if (  (UpsStatus.upsInfo.alarmBits[0] & 0xFC ) > 0  || (UpsStatus.upsInfo.alarmBits[1] & 0x0F) > 0 )
                {
                statusFlag |= 0x10;
                }

            // 0x80 needs at least one of bits 2-7 of warningBits[3], plus either bit 1 of that
            // byte clear or bit 2 of alarmBits[2] set.
            if (   (UpsStatus.upsInfo.warningBits[3] & 0x02) <= 0  || (UpsStatus.upsInfo.alarmBits[2] & 0x04) > 0 )
                {
                if (  (UpsStatus.upsInfo.warningBits[3] & 0xFC ) > 0  )
                    {
                    statusFlag |= 0x80;
                    }
                }

            UpsStatus.summary.statusFlags = statusFlag;
            UpsStatus.summary.batteryCharge = UpsStatus.upsInfo.batteryCharge;
            // Unlike type 21, charge and runtime are copied here without caps.
            UpsStatus.summary.runtimeSeconds = UpsStatus.upsInfo.runtimeMinutes * 60;
            break;
        }


        // While bit 0x0004 of statusBits is set, timestamp holds the second it first appeared and
        // retryCount counts how many separate times it began. Clearing the bit resets timestamp to
        // 0.
        if ( (UpsStatus.upsInfo.statusBits & 0x0004 ) == 0 )
            UpsStatus.summary.timestamp = 0;
        else
            {
            if (UpsStatus.summary.timestamp == 0)
                {
                UpsStatus.summary.timestamp = timenow;
                UpsStatus.summary.retryCount++;
                }
            }
    }



    // Marks the communication as OK after a device data response without error.

    private static void handleOkResponse()
    {
        // Called only for a device data reply with status code 0. It overrides the commStatus set
        // just before, including 255, and marks the link up.
        UpsStatus.connected  = 1;
        UpsStatus.authState = 0;
        UpsStatus.commStatus = 0;
        UpsStatus.copyString(UpsStatus.scratchChars, "OK");
        UpsStatus.lastReplyTime = timenow;
        UpsStatus.copyString(UpsStatus.spareChars, "");

        switch (UpsStatus.status)
        {
        case 14:
        case 21:
        case 30:
            // The loop runs over the length of notesChars, so manufacturer must be at least that
            // long.
            for (int ix = 0; ix < UpsStatus.notesChars.length; ix++) UpsStatus.notesChars[ix] = UpsStatus.upsInfo.manufacturer[ix];
            break;
        }

        // Recomputes the summary with commStatus now 0, so the normal per-type mapping applies.
        updateStatusFlags();
    }

    // Copies the received identification into the global status.

    private static void copyStateFromReceive()
    {
        // Each copy runs over the destination's length, so every source buffer must be at least as
        // long. The pairs follow the code: name from identBuffer, serial from modelBuffer and
        // model from nameBuffer.
        for (int ile = 0; ile < UpsStatus.nameChars.length ; ile++)
            UpsStatus.nameChars[ile] = UpsStatus.identReply.identBuffer[ile];
        for (int ile = 0; ile < UpsStatus.serialChars.length ; ile++)
            UpsStatus.serialChars[ile] = UpsStatus.identReply.modelBuffer[ile];
        for (int ile = 0; ile < UpsStatus.modelChars.length ; ile++)
            UpsStatus.modelChars[ile] = UpsStatus.identReply.nameBuffer[ile];
        // Sets the device type that the device data and flag code branch on.
        UpsStatus.status =    UpsStatus.identReply.deviceType;
        UpsStatus.flagByte =      UpsStatus.identReply.modeByte;
        for (int ile = 0; ile < UpsStatus.versionChars.length ; ile++)
            UpsStatus.versionChars[ile] = UpsStatus.identReply.versionBuffer[ile];
        UpsStatus.deviceNumber =      UpsStatus.identReply.deviceNumber;
        for (int ile = 0; ile < UpsStatus.serialBuffer.length ; ile++)
            UpsStatus.serialBuffer[ile] = UpsStatus.identReply.noteBuffer[ile];
    }


    // *************************************************************************
    // SEND BROADCAST in network
    // *************************************************************************

    static int broadcast_browse()
    {
        // Sends a type-16 request with device number 65535 to broadcastAddress, then sleeps 900 ms
        // on the calling thread. processData stores the replies whenever receiveResponse reads
        // them from dsc. Always returns 0.
        try
        {
            sendRequest(dsc, (short)16, "", 65535);    // UDP_GET_BROWSEDATA
            sleep(900);
        }
        catch (Exception e)
        {
            if ((UpsApplet.debugLevel > 0) && (IniSettings.debugMode>0))   e.printStackTrace();
        }
        return 0;
    }


    // *************************************************************************
    // CLEAR UPS LIST
    // *************************************************************************

    static void clearBrowseList()
    {
        // Resets all 255 slots and nrups, so the duplicate check in validateBrowseEntry starts
        // over.
        for (int i = 0; i < 255; i++)    // clear list
        {
            browseEntries[i].label = "";
            browseEntries[i].description = "";
            browseEntries[i].ipAddress = "";
            browseEntries[i].deviceName = "";
            browseEntries[i].deviceType = 0;
            browseEntries[i].serialNumber = "";
            browseEntries[i].deviceNumber = 0;
            browseEntries[i].router = 0;
            dpn[i] = "";
        }

        nrups = 0;
    }


    // *************************************************************************
    // Validate correctness of received data after browse response
    // *************************************************************************

    private static int validateBrowseEntry(int entryPos)
    {
        // IP-address is not correct... must have value !
        if (browseEntries[entryPos].ipAddress.length() == 0)
        {
            // Return codes: 1 for an empty address, 2 for an empty name, 3 for device number 0, 4
            // for an unsupported type, 99 for a duplicate and 0 for accepted. The checks run in
            // that order, so the first failure decides the code.
            if (IniSettings.debugMode>0)  System.out.print("\n\rBrowse - IPAddress is zero !  From:[" + fromip + "]\n\r");
            return 1;
        }

        // UPS name is not correct... must have value !
        if (browseEntries[entryPos].deviceName.length() == 0)
        {
            if (IniSettings.debugMode>0)  System.out.print("\n\rBrowse - Name is zero !  From:" + browseEntries[entryPos].ipAddress + "\n\r");
            return 2;
        }

        // device number is not correct... must have value !
        if (browseEntries[entryPos].deviceNumber == 0)
        {
            if (IniSettings.debugMode>0)  System.out.print("\n\rBrowse - DeviceNo is zero !  From:" + browseEntries[entryPos].ipAddress + "\n\r");
            return 3;
        }

        // Only device types 21, 14, 30 and 8 are accepted.
        if (   browseEntries[entryPos].deviceType != 21 
            && browseEntries[entryPos].deviceType != 14 
            && browseEntries[entryPos].deviceType != 30 
            && browseEntries[entryPos].deviceType !=  8 )
        {
            if (IniSettings.debugMode>0)   System.out.println("\n\rBrowse - UPS with old protocol !  From:" + browseEntries[entryPos].ipAddress + " \n\r");
            return 4;
        }

        // Now check duplicate entry.
        for (int i = 0; i < nrups; i++)
        {
            // A duplicate has the same address and device number as an already accepted entry.
            // processData passes nrups as entryPos, so the entry is never compared with itself.
            // Example: two replies from one host with device numbers 1 and 2 are both kept.
            if (browseEntries[i].ipAddress.equals(browseEntries[entryPos].ipAddress) && browseEntries[i].deviceNumber == browseEntries[entryPos].deviceNumber)
            {
                if (IniSettings.debugMode>0)  System.out.print("\n\rBrowse - Duplicate response from " + browseEntries[entryPos].ipAddress + " [" + browseEntries[entryPos].deviceNumber + "]" + "\n\r");
                return 99;
            }
        }

        return 0;
    }


}
