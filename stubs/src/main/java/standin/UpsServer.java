package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the UPS itself (its network adapter): a small UDP server on 127.0.0.1 that answers
 * the monitor's requests 1 (ident), 3 (status), 4 (device data), 14 and 15 (commands) and 16
 * (browse), little-endian, from state it keeps. Start:
 * {@code java standin.UpsServer port=33000 name=UPS1 model=M1 unit=1 type=21 password=secret}
 * (every key optional; more keys: manufacturer, serial, charge, runtime, input, output, load,
 * frequency, battery, temperature, shutdown, phase: the phase code, "44" three phases in and out,
 * "11" one). A password makes every reply carry its checksum, the sum of its character codes, in
 * bytes 12-13.
 */
public class UpsServer implements Runnable {
	public int port = 33000;
	public String name = "UPS";
	public String model = "Stand-in";
	public String manufacturer = "Stand-in";
	public String serial = "0000000001";
	public int unit = 1;
	public int type = 21;
	public String password = "";
	public int charge = 100;
	public int runtime = 30;
	public int input = 230;
	public int output = 230;
	public int load = 40;
	public int frequency = 500;
	public int battery = 270;
	public int temperature = 25;
	/** Seconds to shutdown, 65535 = none, 0 = output off; set by command 14. */
	public int shutdown = 65535;
	public String phase = "44";
	/** The last command code received by command 15. */
	public int command = 0;

	private DatagramSocket socket;

	public UpsServer(String[] args) {
		for (String arg : args) {
			int eq = arg.indexOf('=');
			String key = arg.substring(0, eq);
			String value = arg.substring(eq + 1);
			switch (key) {
			case "port": port = Integer.parseInt(value); break;
			case "name": name = value; break;
			case "model": model = value; break;
			case "manufacturer": manufacturer = value; break;
			case "serial": serial = value; break;
			case "unit": unit = Integer.parseInt(value); break;
			case "type": type = Integer.parseInt(value); break;
			case "password": password = value; break;
			case "charge": charge = Integer.parseInt(value); break;
			case "runtime": runtime = Integer.parseInt(value); break;
			case "input": input = Integer.parseInt(value); break;
			case "output": output = Integer.parseInt(value); break;
			case "load": load = Integer.parseInt(value); break;
			case "frequency": frequency = Integer.parseInt(value); break;
			case "battery": battery = Integer.parseInt(value); break;
			case "temperature": temperature = Integer.parseInt(value); break;
			case "shutdown": shutdown = Integer.parseInt(value); break;
			case "phase": phase = value; break;
			default: throw new IllegalArgumentException("unknown key " + key);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		UpsServer server = new UpsServer(args);
		server.open();
		System.out.println("UPS stand-in on 127.0.0.1:" + server.port);
		server.run();
	}

	/** Binds 127.0.0.1 at the port; run() then serves until close(). */
	public void open() throws SocketException {
		socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
	}

	public void close() {
		socket.close();
	}

	public void run() {
		byte[] buffer = new byte[2000];
		while (!socket.isClosed()) {
			DatagramPacket request = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(request);
				ByteBuffer in = ByteBuffer.wrap(buffer, 0, request.getLength()).order(ByteOrder.LITTLE_ENDIAN);
				// Only requests (flags 0) are answered.
				if (request.getLength() < 16 || in.getShort(14) != 0) {
					continue;
				}
				byte[] reply = answer(in.getShort(0) & 0xffff, in, request.getLength());
				if (reply != null) {
					socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
				}
			} catch (IOException e) {
				if (!socket.isClosed()) {
					e.printStackTrace();
				}
			}
		}
	}

	synchronized byte[] answer(int id, ByteBuffer in, int length) {
		ByteBuffer out;
		switch (id) {
		case 1:
			out = identReply();
			break;
		case 4:
			out = deviceDataReply();
			break;
		case 14:
			// [1, 0, value low, value high]: the shutdown delay, 65535 cancels it.
			if (length >= 20) {
				shutdown = in.getShort(18) & 0xffff;
			}
			out = reply(16);
			break;
		case 15:
			// [command, 0, 0, 0]
			if (length >= 17) {
				command = in.get(16) & 0xff;
			}
			out = reply(16);
			break;
		case 3:
			out = reply(16);
			break;
		case 16:
			out = browseReply();
			break;
		default:
			return null;
		}
		out.putShort(0, (short) id);
		out.putShort(2, (short) unit);
		out.put(6, (byte) 1);
		out.putShort(12, (short) checksum());
		out.putShort(14, (short) 1);
		return out.array();
	}

	private int checksum() {
		int sum = 0;
		for (int i = 0; i < password.length(); i++) {
			sum += password.charAt(i);
		}
		return sum;
	}

	private static ByteBuffer reply(int length) {
		ByteBuffer out = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
		out.position(16);
		return out;
	}

	private static void text(ByteBuffer out, String s, int length) {
		byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
		int start = out.position();
		out.put(bytes, 0, Math.min(bytes.length, length));
		out.position(start + length);
	}

	/**
	 * Ident (request 1). Types 14 and 21 carry a 14-byte block after the type and a two-byte unit
	 * (143 bytes); other types leave out the block and give the unit in one byte (128 bytes).
	 */
	private ByteBuffer identReply() {
		boolean longForm = type == 14 || type == 21;
		ByteBuffer out = reply(longForm ? 143 : 128);
		text(out, name, 20);
		text(out, model, 20);
		if (longForm) {
			out.putShort((short) unit);
		} else {
			out.put((byte) unit);
		}
		out.put((byte) 0);               // datum status
		text(out, manufacturer, 30);
		out.put((byte) type);
		out.put((byte) 0);               // date/time code
		out.putShort((short) 0);         // extra word
		if (longForm) {
			out.position(out.position() + 14);
		}
		out.putShort((short) shutdown);
		out.position(out.position() + 14);
		text(out, serial, 20);
		return out;
	}

	/**
	 * Device data (request 4), in the order UpsStatus.parse reads it; byte 16, the error code, is
	 * 0 (data valid). Words are little-endian, unused fields stay 0.
	 */
	private ByteBuffer deviceDataReply() {
		ByteBuffer out = reply(815);
		out.put((byte) 0);               // error code
		out.put((byte) type);            // model
		text(out, manufacturer, 30);
		out.position(out.position() + 4);
		text(out, model, 30);            // model name
		text(out, serial, 30);           // serial number
		out.position(out.position() + 106);
		text(out, "", 14);               // firmware version
		out.putShort((short) charge);    // battery charge
		out.position(out.position() + 14 + 14 + 4);
		out.putShort((short) input);     // input voltage
		out.putShort((short) output);    // output voltage
		out.putShort((short) load);      // load percent
		out.putShort((short) frequency); // frequency
		out.putShort((short) battery);   // battery voltage
		out.putShort((short) temperature);
		out.putShort((short) runtime);   // runtime minutes
		out.position(640);               // sensor 1: type 0, temperature in tenths (big-endian)
		out.put(new byte[] {0, 0, (byte) (temperature * 10 >> 8), (byte) (temperature * 10)});
		for (int i = 1; i < 6; i++) {
			out.put(new byte[] {3, 0, 0, 0});    // sensors 2 to 6: none
		}
		// Fault bits as the line diagram reads them: byte 0 bit 0 output live; byte 1 bits 3 and 2
		// feeds 1 and 2 lost; byte 2 bit 3 clear in battery mode; byte 9 clear, the breakers of the
		// paths around the UPS open (the other breakers are closed while their bits stay clear).
		boolean live = output != 0 && shutdown != 0;
		out.position(686);
		out.put(new byte[] {(byte) (live ? 1 : 0), (byte) (input == 0 ? 12 : 0), (byte) (input == 0 ? 0 : 8)});
		out.position(731);
		text(out, phase, 2);             // phase code
		for (int value : new int[] {input, input, output, output, 0, 0, 0, 0, load, load, output, output, output, frequency}) {
			out.putShort((short) value); // L2, L3 in/out voltages, currents, loads; line voltages; output frequency
		}
		out.position(813);               // status word: bit 2 on battery, bit 5 output off
		out.putShort((short) ((input == 0 ? 4 : 0) | (live ? 0 : 32)));
		return out;
	}

	/** One browse entry (request 16): 264 bytes. */
	private ByteBuffer browseReply() {
		ByteBuffer out = reply(264);
		text(out, name, 32);             // label
		text(out, model, 72);            // description
		text(out, "127.0.0.1", 20);      // IP address
		text(out, name, 20);             // device name
		out.put((byte) type);
		out.put((byte) 0);
		text(out, serial, 16);
		out.putShort((short) unit);
		return out;
	}
}
