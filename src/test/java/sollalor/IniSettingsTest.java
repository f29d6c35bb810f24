/*
 * Tests writing the settings with saveConfig and reading them back with loadConfig, using files in
 * a temporary folder. It also tests the loader's parsing rules and two checks that refuse bad
 * input. setUp resets the statics that each test changes. The round-trip test calls setUp again
 * between save and load, so the values it checks must come from the files. As used here,
 * checkConfigFiles sets differenceFound once a setting in memory no longer matches what was saved.
 */
package sollalor;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IniSettingsTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() {
		// Points user.dir at the per-test temporary folder, which is where the settings files are
		// written and read.
		System.setProperty("user.dir", dir.toString());
		// The statics set after this line are reset by hand, so each run, including the second
		// call in the round trip, starts from the same values.
		new IniSettings();
		IniSettings.systemName = "";
		IniSettings.systemLocation = "";
		IniSettings.systemContact = "";
		IniSettings.dataLogRate = 0;
		IniSettings.saveFiles = 0;
		IniSettings.networkPort = 33000;
	}

	@Test
	void everyFileKindComesBackAfterSaveAndLoad() {
		IniSettings.systemName = "Plant 1";
		IniSettings.dataLogRate = 5;
		IniSettings.saveFiles = 1;
		IniSettings.networkPort = 40000;
		// These entries are spread over several arrays and sit at indices past the first, so a
		// save or load that handled only slot 0 would fail.
		IniSettings.upsEntries[3].name = "UPS A";
		IniSettings.upsEntries[3].ipAddress = "127.0.0.1";
		IniSettings.upsEntries[3].systemShutdownDelay = 120;
		IniSettings.upsEntries[3].haveSensor = 1;
		IniSettings.scheduleEntries[17].name = "daily";
		IniSettings.jobEntries[0].logDelay = 15;
		IniSettings.jobEntries[0].file = "run.sh";
		IniSettings.jobEntries[0].shutdown = 1;
		IniSettings.jobStsEntries[29].message = "on battery";
		IniSettings.sensorEntries[31].name = "Room";
		IniSettings.sensorEntries[31].dgOutputSensor = 3;
		GroupEntry group = IniSettings.groupEntries[4];
		group.name = "Servers";
		group.allowedUpsReboot = 0;
		group.upsList[0] = 3;
		group.events.entries[20].types[0] = 7;
		group.events.entries[20].priorities[5] = 2;
		group.events.entries[20].job.message = "event 20";
		IniSettings.emailEntries[2].name = "Admin";
		IniSettings.emailEntries[2].emailAddress = "admin@localhost";
		IniSettings.serialEntries[5].device = "/dev/ttyS5";
		IniSettings.serialEntries[5].baudRate = 9600;
		assertEquals(0, IniSettings.saveConfig());
		IniSettings.checkConfigFiles();
		assertFalse(IniSettings.differenceFound);

		// Because the memory is reset before loading, systemName, networkPort and the other reset
		// fields can only hold the saved values if loadConfig read them back. The port, for
		// example, is 33000 after the reset but 40000 in the file.
		setUp();
		assertEquals(0, IniSettings.loadConfig());
		assertEquals("Plant 1", IniSettings.systemName);
		assertEquals(5, IniSettings.dataLogRate);
		assertEquals(1, IniSettings.saveFiles);
		assertEquals(40000, IniSettings.networkPort);
		assertEquals("UPS A", IniSettings.upsEntries[3].name);
		assertEquals("127.0.0.1", IniSettings.upsEntries[3].ipAddress);
		assertEquals(120, IniSettings.upsEntries[3].systemShutdownDelay);
		assertEquals(1, IniSettings.upsEntries[3].haveSensor);
		assertEquals("daily", IniSettings.scheduleEntries[17].name);
		assertEquals("admin@localhost", IniSettings.emailEntries[2].emailAddress);
		assertEquals("/dev/ttyS5", IniSettings.serialEntries[5].device);
		assertEquals(9600, IniSettings.serialEntries[5].baudRate);
		assertEquals(15, IniSettings.jobEntries[0].logDelay);
		assertEquals("run.sh", IniSettings.jobEntries[0].file);
		assertEquals(1, IniSettings.jobEntries[0].shutdown);
		assertEquals("on battery", IniSettings.jobStsEntries[29].message);
		assertEquals("Room", IniSettings.sensorEntries[31].name);
		assertEquals(3, IniSettings.sensorEntries[31].dgOutputSensor);
		group = IniSettings.groupEntries[4];
		assertEquals("Servers", group.name);
		assertEquals(0, group.allowedUpsReboot);
		assertEquals(3, group.upsList[0]);
		assertEquals(7, group.events.entries[20].types[0]);
		assertEquals(2, group.events.entries[20].priorities[5]);
		assertEquals("event 20", group.events.entries[20].job.message);

		// Straight after the load, the files and memory still match. Changing one name is enough
		// to make them differ.
		IniSettings.checkConfigFiles();
		assertFalse(IniSettings.differenceFound);
		IniSettings.systemName = "Plant 2";
		IniSettings.checkConfigFiles();
		assertTrue(IniSettings.differenceFound);
	}

	@Test
	void parserRules() throws IOException {
		Path ini = dir.resolve("sollalor.ini");
		// The written file has a ';' comment line, a quoted value followed by extra text that is
		// dropped, an unquoted value that is kept whole, and an unknown section whose Name must
		// not replace the system name.
		Files.writeString(ini, "; comment\r\n[System]\r\nName=\"Hall B\" rest\r\n"
				+ "Location=Ground floor\r\n[Unknown]\r\nName=\"other\"\r\n"
				+ "[UpsviewModemConfig]\r\nDeviceNo=5\r\n");
		assertEquals(0, IniSettings.loadConfig());
		assertEquals("Hall B", IniSettings.systemName);
		assertEquals("Ground floor", IniSettings.systemLocation);
		// DeviceNo sets the port only, not the password written as InitString after it
		assertEquals(0, IniSettings.saveConfig());
		// The saved file uses CRLF line endings, like the one written above.
		assertTrue(Files.readString(ini).contains("DeviceNo=5\r\nInitString=\"\""));

		Files.writeString(ini, "[System]\r\nLanguage=x1\r\n");
		// A non-numeric Language value makes loadConfig return 1.
		assertEquals(1, IniSettings.loadConfig());
	}

	@Test
	void keyAndSerialChecksRefuse() {
		// These inputs are refused: getDeviceType returns 255 and verifySerial returns 0.
		assertEquals(255, IniSettings.getDeviceType("ABCDEFGHIJK"));
		assertEquals(0, IniSettings.verifySerial("ABC123", "12345"));
	}
}
