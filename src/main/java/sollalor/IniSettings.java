package sollalor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.swing.ImageIcon;

public final class IniSettings {

	public static String systemName = "";
	public static String systemLocation = "";
	public static String systemContact = "";
	public static byte language = 0;
	public static byte eventLog;
	public static int dataLog;
	public static int dataLogRate;
	public static int dataLogMin;
	public static int dataLogMax;
	public static byte saveFiles;
	public static byte shutdownType;
	public static byte hibernateSupport;
	private static byte debugLog;
	public static int delayOfAlarms;
	public static String keyCode = "";
	static String serialNumber = "";
	static String licenceNumber = "";
	public static byte enabledGroups;
	public static byte deviceActions;
	public static byte lostCommRaiseAlarm;
	public static byte disableShutdownForSingleUps;
	public static byte autoClose;
	public static byte disableJobs;
	public static byte ignoreRemoteUpsCommands;
	static byte oemMode;
	private static byte nodemon;
	public static byte debugMode;
	public static int passwordProtection;
	private static int modelIndex;
	private static String modelCode;
	public static SerialEntry[] serialEntries = new SerialEntry[8];
	public static byte networkCheckRate;
	public static byte networkServer;
	public static byte networkUdp;
	public static byte networkSnmp;
	public static int networkPort = 33000;
	public static byte networkHttp;
	public static String networkHttpPath = "";
	public static String remoteIpAddress = "127.0.0.1";
	public static int remoteDevice = 1;
	public static int remoteAutoStart = 0;
	private static int remoteConnection;
	public static EmailEntry[] emailEntries = new EmailEntry[10];
	public static SmsEntry[] smsEntries = new SmsEntry[10];
	public static MessageEntry[] messEntries = new MessageEntry[10];
	public static StatusSnapshot[] scheduleEntries = new StatusSnapshot[20];
	public static UpsSettings[] upsEntries = new UpsSettings[16];
	public static JobEntry[] jobEntries = new JobEntry[30];
	public static JobEntry[] jobStsEntries = new JobEntry[30];
	public static SensorEntry[] sensorEntries = new SensorEntry[32];
	public static GroupEntry[] groupEntries = new GroupEntry[10];
	public static EmailConfig emailConfig;
	public static SmsConfig smsConfig;
	public static ModemConfig modemConfig;
	public static MessConfig messConfig;
	public static WapConfig wapConfig;
	public static FaxConfig faxConfig;
	private static VoiceConfig voiceConfig;
	private static UpsviewModemConfig upsviewModemConfig;
	public static GroupEntry[] backupGroupEntries = new GroupEntry[10];
	public static byte reservedByte1;
	public static byte reservedByte2;
	public static byte reservedByte3;
	public static byte reservedByte4;
	public static GroupEntry commonGroup;

	public static int upsCount;

	public static StatusSnapshot schedulePrimary;
	public static StatusSnapshot scheduleSecondary;

	public static boolean differenceFound = false;

	public IniSettings() {
		emailConfig = new EmailConfig(this);
		smsConfig = new SmsConfig(this);
		modemConfig = new ModemConfig(this);
		schedulePrimary = new StatusSnapshot(this);
		scheduleSecondary = new StatusSnapshot(this);
		messConfig = new MessConfig(this);
		voiceConfig = new VoiceConfig(this);
		wapConfig = new WapConfig(this);
		faxConfig = new FaxConfig(this);
		upsviewModemConfig = new UpsviewModemConfig(this);
		for (int i = 0; i < 8; i++) {
			serialEntries[i] = new SerialEntry(this);
		}
		for (int i = 0; i < 10; i++) {
			emailEntries[i] = new EmailEntry(this);
		}
		for (int i = 0; i < 10; i++) {
			messEntries[i] = new MessageEntry(this);
		}
		for (int i = 0; i < 10; i++) {
			smsEntries[i] = new SmsEntry(this);
		}
		for (int i = 0; i < 20; i++) {
			scheduleEntries[i] = new StatusSnapshot(this);
		}
		for (int i = 0; i < 16; i++) {
			upsEntries[i] = new UpsSettings(this);
		}
		for (int i = 0; i < 30; i++) {
			jobEntries[i] = new JobEntry(this);
		}
		for (int i = 0; i < 30; i++) {
			jobStsEntries[i] = new JobEntry(this);
		}
		for (int i = 0; i < 32; i++) {
			sensorEntries[i] = new SensorEntry(this);
		}

		for (int i = 0; i < 10; i++) {
			groupEntries[i] = new GroupEntry(this);
			for (int j = 0; j < 8; j++) {
				groupEntries[i].upsList[j] = 0;
			}
			groupEntries[i].events = new EventTable(this);
			for (int j = 0; j < 64; j++) {
				groupEntries[i].events.entries[j] = new EventDispatcher(this);
				groupEntries[i].events.entries[j].job = new JobEntry(this);
			}
		}
		for (int i = 0; i < 10; i++) {
			backupGroupEntries[i] = new GroupEntry(this);
			for (int j = 0; j < 8; j++) {
				backupGroupEntries[i].upsList[j] = 0;
			}
			backupGroupEntries[i].events = new EventTable(this);
			for (int j = 0; j < 64; j++) {
				backupGroupEntries[i].events.entries[j] = new EventDispatcher(this);
				backupGroupEntries[i].events.entries[j].job = new JobEntry(this);
			}
		}

		commonGroup = new GroupEntry(this);
		for (int i = 0; i < 8; i++) {
			commonGroup.upsList[i] = 0;
		}
		commonGroup.events = new EventTable(this);
		for (int i = 0; i < 64; i++) {
			commonGroup.events.entries[i] = new EventDispatcher(this);
			commonGroup.events.entries[i].job = new JobEntry(this);
		}
	}

	private static String[][] sectionNames = new String[][] {
			// configFile index 0
			{ "System", "Serial_00", "Serial_01", "Serial_02", "Serial_03",
					"Serial_04", "Serial_05", "Serial_06", "Serial_07",
					"Network", "EmailConfig", "SMSConfig", "ModemConfig",
					"Email_00", "Email_01", "Email_02", "Email_03", "Email_04",
					"Email_05", "Email_06", "Email_07", "Email_08", "Email_09",
					"SMS_00", "SMS_01", "SMS_02", "SMS_03", "SMS_04", "SMS_05",
					"SMS_06", "SMS_07", "SMS_08", "SMS_09", "Schedule_00",
					"Schedule_01", "Schedule_02", "Schedule_03", "Schedule_04",
					"Schedule_05", "Schedule_06", "Schedule_07", "Schedule_08",
					"Schedule_09", "Schedule_10", "Schedule_11", "Schedule_12",
					"Schedule_13", "Schedule_14", "Schedule_15", "Schedule_16",
					"Schedule_17", "Schedule_18", "Schedule_19", "Mess_00",
					"Mess_01", "Mess_02", "Mess_03", "Mess_04", "Mess_05",
					"Mess_06", "Mess_07", "Mess_08", "Mess_09", "UPS_00",
					"UPS_01", "UPS_02", "UPS_03", "UPS_04", "UPS_05", "UPS_06",
					"UPS_07", "UPS_08", "UPS_09", "UPS_10", "UPS_11", "UPS_12",
					"UPS_13", "UPS_14", "UPS_15", "MessConfig",
					"UpsviewModemConfig", "WapConfig", "FaxConfig",
					"VoiceConfig" },
			// configFile index 1
			{ "Job_00", "Job_01", "Job_02", "Job_03", "Job_04", "Job_05",
					"Job_06", "Job_07", "Job_08", "Job_09", "Job_10", "Job_11",
					"Job_12", "Job_13", "Job_14", "Job_15", "Job_16", "Job_17",
					"Job_18", "Job_19", "Job_20", "Job_21", "Job_22", "Job_23",
					"Job_24", "Job_25", "Job_26", "Job_27", "Job_28", "Job_29" },
			// configFile index 2
			{ "Common", "UPS", "Event_00", "Event_01", "Event_02", "Event_03",
					"Event_04", "Event_05", "Event_06", "Event_07", "Event_08",
					"Event_09", "Event_10", "Event_11", "Event_12", "Event_13",
					"Event_14", "Event_15", "Event_16", "Event_17", "Event_18",
					"Event_19", "Event_20", "Event_21", "Event_22", "Event_23",
					"Event_24", "Event_25", "Event_26", "Event_27", "Event_28",
					"Event_29", "Event_30", "Event_31", "Event_32", "Event_33",
					"Event_34", "Event_35", "Event_36", "Event_37", "Event_38",
					"Event_39", "Event_40", "Event_41", "Event_42", "Event_43",
					"Event_44", "Event_45", "Event_46", "Event_47", "Event_48",
					"Event_49", "Event_50", "Event_51", "Event_52", "Event_53",
					"Event_54", "Event_55", "Event_56", "Event_57", "Event_58",
					"Event_59", "Event_60", "Event_61", "Event_62", "Event_63" },
			// configFile index 3
			{ "Sensor_00", "Sensor_01", "Sensor_02", "Sensor_03", "Sensor_04",
					"Sensor_05", "Sensor_06", "Sensor_07", "Sensor_08",
					"Sensor_09", "Sensor_10", "Sensor_11", "Sensor_12",
					"Sensor_13", "Sensor_14", "Sensor_15", "Sensor_16",
					"Sensor_17", "Sensor_18", "Sensor_19", "Sensor_20",
					"Sensor_21", "Sensor_22", "Sensor_23", "Sensor_24",
					"Sensor_25", "Sensor_26", "Sensor_27", "Sensor_28",
					"Sensor_29", "Sensor_30", "Sensor_31" },
			// configFile index 4
			{ "Job_00", "Job_01", "Job_02", "Job_03", "Job_04", "Job_05",
					"Job_06", "Job_07", "Job_08", "Job_09", "Job_10", "Job_11",
					"Job_12", "Job_13", "Job_14", "Job_15", "Job_16", "Job_17",
					"Job_18", "Job_19", "Job_20", "Job_21", "Job_22", "Job_23",
					"Job_24", "Job_25", "Job_26", "Job_27", "Job_28", "Job_29" } };

	private static String[][][] keyNames = new String[][][] {
			// configFile index 0
			{ { "Name", "Location", "Contact", "Language", "EventLog",
					"DataLog", "DataLogRate", "DataLogMin", "DataLogMax",
					"SaveFiles", "KeyCode", "SerialNumber", "LicenceNumber",
					"EnabledGroups", "DeviceActions", "LostCommRaiseAlarm",
					"DisableShutdownForSingleUPS", "AutoClose", "DisableJobs",
					"IgnoreRemoteUPSCommands", "OEMMode", "DebugMode",
					"PasswordProtection", "ShutdownType", "HibernateSupport",
					"DebugLog", "DelayOfAlarms", "Nodemon" },
					{ "Device", "Baudrate", "Bits", "Stop", "Parity",
							"CheckRate" },
					{ "CheckRate", "Server", "UDP", "Port", "SNMP", "HTTP",
							"HTTPPath", "RemoteIPAddress", "RemoteDevice",
							"RemoteConnection", "RemoteAutoStart" },
					{ "Allowed", "Server", "Domain", "Port", "Name", "Address",
							"Timeout", "Subject" },
					{ "Allowed", "Port", "SMSCentre", "Type" },
					{ "Allowed", "Port", "Number1", "Number2", "Repeat",
							"Delay", "InitString", "DialString",
							"IncommingAllowed" },
					{ "Name", "EmailAddress" }, { "Name", "TelNumber" },
					{ "Data" }, { "Name" },
					{ "Name", "Type", "Serial", "Connection", "Port",
							"Address", "IPAddress", "Device", "Message",
							"MessageDelay", "MessageRate", "MessageType",
							"SystemShutdown", "SystemShutDelayAllow",
							"SystemShutLeadAllow", "SystemShutdownDelay",
							"SystemShutdownLead", "UPSShutdown",
							"UPSShutdownDelay", "UPSReboot", "Password",
							"HaveSensor" }, { "Type" },
					{ "Port", "Number", "DeviceNo", "InitString", "DialString" },
					{ "Allowed", "Port" },
					{ "Allowed", "LocalRemote", "Fax", "Name", "Company",
							"Number" },
					{ "Allowed", "ModemID", "Delay", "Retry", "Number" } },

			// configFile index 1
			{ { "Log", "LogDelay", "Execute", "ExecuteDelay", "ExecuteInterval",
					"File", "LocalMessage", "LocalMessageDelay",
					"LocalMessageInterval", "NetMessage", "NetMessageDelay",
					"NetMessageInterval", "Shutdown", "ShutdownDelay", "Email",
					"EmailDelay", "SMS", "SMSDelay", "Call", "CallDelay", "Fax",
					"FaxDelay", "Voice", "VoiceDelay", "Message", } },

			// configFile index 2
			{ { "Name", "AllowedBatteryShutdown", "AllowedSystemShutdown",
					"AllowedUPSShutdown", "AllowedUPSReboot",
					"BatteryRuntimeShutdown", "SystemShutdownDelay",
					"UPSShutdownDelay", "RedundancyLevel" },
					{ "UPS_00", "UPS_01", "UPS_02", "UPS_03", "UPS_04",
							"UPS_05", "UPS_06", "UPS_07" },
					{ "Type1", "Type2", "Type3", "Type4", "Type5", "Type6",
							"Priority1", "Priority2", "Priority3",
							"Priority4", "Priority5", "Priority6", "Log",
							"LogDelay", "Execute", "ExecuteDelay",
							"ExecuteInterval", "File", "LocalMessage",
							"LocalMessageDelay", "LocalMessageInterval",
							"NetMessage", "NetMessageDelay",
							"NetMessageInterval", "Shutdown", "ShutdownDelay",
							"Email", "EmailDelay", "SMS", "SMSDelay", "Call",
							"CallDelay", "Fax", "FaxDelay", "Voice",
							"VoiceDelay", "Message", } },

			// configFile index 3
			{ { "Name", "SensorType", "IndexUPS", "IndexSensor", "HumThrUp",
					"HumThrDown", "TempThrUp", "TempThrDown",
					"DgInputNormalOpen", "DgOutputEnableUps", "DgOutputUps",
					"DgOutputEnableSensor", "DgOutputSensor" } },

			// configFile index 4
			{ { "Log", "LogDelay", "Execute", "ExecuteDelay", "ExecuteInterval",
					"File", "LocalMessage", "LocalMessageDelay",
					"LocalMessageInterval", "NetMessage", "NetMessageDelay",
					"NetMessageInterval", "Shutdown", "ShutdownDelay", "Email",
					"EmailDelay", "SMS", "SMSDelay", "Call", "CallDelay", "Fax",
					"FaxDelay", "Voice", "VoiceDelay", "Message" } } };

	private static String currentKey; // Current Key
	private static String currentValue; // Current Value

	private static int currentSection = 255; // configFile section in which we
	// are working
	private static int currentGroup = 0; // for multiple group_
	// configFiles

	public static int loadConfig() {
		if (debugMode > 0) {
			System.out.println();
		}
		int result = 0;
		int errorCode = 0;
		try {
			if ((errorCode = loadIniFile(0, "sollalor.ini", false)) > 0) {
				if (debugMode > 0) {
					System.out.println("  !!! Error: " + errorCode);
				}
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			if ((errorCode = loadIniFile(1, "jobs.ini", false)) > 0) {
				if (debugMode > 0) {
					System.out.println("  !!! Error: " + errorCode);
				}
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			if ((errorCode = loadIniFile(4, "jobsSTS.ini", false)) > 0) {
				if (debugMode > 0) {
					System.out.println("  !!! Error: " + errorCode);
				}
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			if ((errorCode = loadIniFile(3, "sensor.ini", false)) > 0) {
				if (debugMode > 0) {
					System.out.println("  !!! Error: " + errorCode);
				}
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			if ((errorCode = loadGroupFiles(false)) > 0) {
				if (debugMode > 0) {
					System.out.println("  !!! Error: " + errorCode);
				}
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		EventDispatcher.afterLoad();
		return result;
	}

	public static int checkConfigFiles() {
		if (debugMode > 0) {
			System.out.println();
		}
		differenceFound = false;
		EventDispatcher.beforeSave();

		try {
			writeSollalorIni(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeJobsIni(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeJobsStsIni(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeSensorIni(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeGroupIni(true);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}

		if (!differenceFound) {
			compareFiles("sollalor.in$", "sollalor.ini");
			compareFiles("jobs.in$", "jobs.ini");
			compareFiles("jobsSTS.in$", "jobsSTS.ini");
			compareFiles("sensor.in$", "sensor.ini");
			String fileNameNoExt;
			for (int i = 0; i < 10; i++) {
				fileNameNoExt = "group_";
				if (i < 10) {
					fileNameNoExt += "0";
				}
				fileNameNoExt += i;
				compareFiles(fileNameNoExt + ".in$", fileNameNoExt + ".ini");
			}
		}
		return 0;
	}

	private static void compareFiles(String newFileName,
			String oldFileName) {
		try {
			String configDir = System.getProperty("user.dir");
			File newFile = new File(configDir, newFileName);
			File oldFile = new File(configDir, oldFileName);
			if (newFile.length() == 0 && oldFile.length() != 0) {
				if (debugMode > 0) {
					System.out
							.println("\nCompare " + newFileName + "-"
									+ oldFileName + " : file 1 is empty ");
				}
				differenceFound = true;
			} else if (!(newFile.length() == 0 && oldFile.length() == 0)) {
				if (newFile.length() == oldFile.length()) {
					BufferedReader newFileBuffer = new BufferedReader(new FileReader(newFile));
					BufferedReader oldFileBuffer = new BufferedReader(new FileReader(oldFile));
					int newData;
					int oldData;
					int lineCount = 1;
					while ((newData = newFileBuffer.read()) >= 0) {
						if ((oldData = oldFileBuffer.read()) >= 0) {
							if (newData == '\n') {
								lineCount++;
							}
							if (newData != oldData) {
								if (debugMode > 0) {
									System.out.println("\nCompare "
											+ newFileName + "-"
											+ oldFileName
											+ " : difference at line "
											+ lineCount + " -> " + newData
											+ "-" + oldData);
								}
								differenceFound = true;
							}
						} else {
							if (debugMode > 0) {
								System.out.println("\nCompare " + newFileName
										+ "-" + oldFileName
										+ " : read error -> " + newData);
							}
							differenceFound = true;
							break;
						}
					}
					newFileBuffer.close();
					oldFileBuffer.close();
				} else {
					if (debugMode > 0) {
						System.out.println("\nCompare " + newFileName + "-"
								+ oldFileName + " : filesizes is different ");
					}
					differenceFound = true;
				}
			}
			newFile.delete();
		} catch (Exception e) {
			differenceFound = true;
			e.printStackTrace();
		}
	}

	public static int saveConfig() {
		if (debugMode > 0) {
			System.out.println();
		}
		EventDispatcher.beforeSave();
		try {
			writeSollalorIni(false);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeJobsIni(false);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeJobsStsIni(false);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeSensorIni(false);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		try {
			writeGroupIni(false);
		} catch (Exception e) {
			e.printStackTrace();
			return 1;
		}
		return 0;
	}

	// Load config file and looks for saved parameters
	private static int loadIniFile(int configFile, String configFileNameExt,
			boolean checkMode) throws IOException {
		String configDir = System.getProperty("user.dir");
		File ini = new File(configDir, configFileNameExt);
		int sectionEnd;
		int sectionIndex;
		int keyIndex;
		String sectionName;
		boolean loaded = false;
		if (ini.exists()) {
			BufferedReader inBuffer = new BufferedReader(new FileReader(ini));
			if (debugMode > 0) {
				System.out.print(" INI file: " + ini.getName());
			}
			for (;;) {
				String textLine = inBuffer.readLine();
				if (textLine == null) {
					inBuffer.close();
					if (debugMode > 0) {
						if (checkMode) {
							System.out.println("  compared");
						} else {
							System.out.println("  loaded");
						}
					}
					break;
				}
				loaded = true;
				if (textLine.length() == 0) {
					continue;
				}
				switch (textLine.charAt(0)) {
				case ';':
				case '\n':
				case '\r':
				case ' ':
				case '\u0000':
					break;
				case '[':
					sectionEnd = textLine.indexOf(']');
					if (sectionEnd >= 0) {
						sectionName = textLine.substring(1, sectionEnd);
						for (sectionIndex = 0; sectionIndex < 120; sectionIndex++) {
							try {
								if (sectionNames[configFile][sectionIndex].length() > 0) {
									if (sectionName
											.compareTo(sectionNames[configFile][sectionIndex]) == 0) {
										currentSection = sectionIndex;
										break;
									}
								}
							} catch (Exception e) {
								currentSection = 255;
								break;
							}
						}
					}
					break;
				default:
					if (currentSection < 255) {
						int equalsPos = textLine.indexOf('=');
						if (equalsPos >= 0) {
							String valueText;
							try {
								currentKey = textLine.substring(0, equalsPos);
								valueText = textLine.substring(equalsPos + 1);
							} catch (Exception e) {
								e.printStackTrace();
								break;
							}
							int keyGroup = equalsPos;
							for (keyIndex = 0; keyIndex < 37; keyIndex++) {
								switch (configFile) {
								case 0:
									switch (currentSection) {
									case 0:
										keyGroup = 0;
										break;
									case 1:
									case 2:
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
										keyGroup = 1;
										break;
									case 9:
										keyGroup = 2;
										break;
									case 10:
										keyGroup = 3;
										break;
									case 11:
										keyGroup = 4;
										break;
									case 12:
										keyGroup = 5;
										break;
									case 13:
									case 14:
									case 15:
									case 16:
									case 17:
									case 18:
									case 19:
									case 20:
									case 21:
									case 22:
										keyGroup = 6;
										break;
									case 23:
									case 24:
									case 25:
									case 26:
									case 27:
									case 28:
									case 29:
									case 30:
									case 31:
									case 32:
										keyGroup = 7;
										break;
									case 33:
									case 34:
									case 35:
									case 36:
									case 37:
									case 38:
									case 39:
									case 40:
									case 41:
									case 42:
									case 43:
									case 44:
									case 45:
									case 46:
									case 47:
									case 48:
									case 49:
									case 50:
									case 51:
									case 52:
										keyGroup = 8;
										break;
									case 53:
									case 54:
									case 55:
									case 56:
									case 57:
									case 58:
									case 59:
									case 60:
									case 61:
									case 62:
										keyGroup = 9;
										break;
									case 63:
									case 64:
									case 65:
									case 66:
									case 67:
									case 68:
									case 69:
									case 70:
									case 71:
									case 72:
									case 73:
									case 74:
									case 75:
									case 76:
									case 77:
									case 78:
										keyGroup = 10;
										break;
									case 79:
										keyGroup = 11;
										break;
									case 80:
										keyGroup = 12;
										break;
									case 81:
										keyGroup = 13;
										break;
									case 82:
										keyGroup = 14;
										break;
									case 83:
										keyGroup = 15;
										break;
									}
									break;
								case 1:
									keyGroup = 0;
									break;
								case 2:
									switch (currentSection) {
									case 0:
										keyGroup = 0;
										break;
									case 1:
										keyGroup = 1;
										break;
									default:
									case 2:
									case 3:
									case 4:
									case 5:
									case 6:
									case 7:
									case 8:
									case 9:
									case 10:
									case 11:
									case 12:
									case 13:
									case 14:
									case 15:
									case 16:
									case 17:
										keyGroup = 2;
										break;
									}
									break;
								case 3:
									keyGroup = 0;
									break;
								case 4:
									keyGroup = 0;
									break;
								}
								int compareResult;
								try {
									compareResult = currentKey
											.compareTo(keyNames[configFile][keyGroup][keyIndex]);
								} catch (Exception e) {
									compareResult = 1;
								}
								if (compareResult == 0) {
									int valueStart = 0;
									int valueEnd = valueText.length();
									if (valueText.charAt(0) == '"') {
										valueStart++;
									}
									int terminatorPos = valueText.indexOf('"', valueStart);
									if (terminatorPos > 0) {
										valueEnd = terminatorPos;
									} else {
										terminatorPos = valueText.indexOf('\n', valueStart);
										if (terminatorPos > 0) {
											valueEnd = terminatorPos;
										}
									}
									try {
										currentValue = valueText.substring(valueStart, valueEnd);
									} catch (Exception e) {
										e.printStackTrace();
										continue;
									}
									storeValue(configFile, currentSection, keyIndex);
									break;
								}
							}
						}
					}
					break;
				}
			}
		}
		if (!loaded) {
			if (configFile == 2 || configFile == 3) {
				if (groupEntries[currentGroup].name.length() > 0) {
					differenceFound = true;
				}
			} else {
				differenceFound = true;
			}

		}
		return 0;
	}

	private static int storeValue(int configFile, int section,
			int keyIndex) {
		byte entryIndex = 0;
		switch (configFile) {
		case 0:
			switch (section) {
			case 0:
				switch (keyIndex) {
				case 0:
					systemName = currentValue;
					break;
				case 1:
					systemLocation = currentValue;
					break;
				case 2:
					systemContact = currentValue;
					break;
				case 3:
					language = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 4:
					eventLog = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 5:
					dataLog = Integer.valueOf(currentValue);
					break;
				case 6:
					dataLogRate = Integer.valueOf(currentValue);
					break;
				case 7:
					dataLogMin = Integer.valueOf(currentValue);
					break;
				case 8:
					dataLogMax = Integer.valueOf(currentValue);
					break;
				case 9:
					saveFiles = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 10:
					keyCode = currentValue;
					switch (getDeviceType(currentValue)) {
					case 0:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_00.png"));
						break;
					case 1:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_01.png"));
						break;
					case 2:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_02.png"));
						break;
					case 4:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_04.png"));
						break;
					case 5:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_05.png"));
						break;
					default:
						Upsetup.logoIcon = new ImageIcon(Upsetup.class
								.getResource("images/log2_02.png"));
					}
					break;
				case 11:
					serialNumber = currentValue;
					break;
				case 12:
					licenceNumber = currentValue;
					break;
				case 13:
					enabledGroups = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 14:
					deviceActions = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 15:
					lostCommRaiseAlarm = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 16:
					disableShutdownForSingleUps = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 17:
					autoClose = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 18:
					disableJobs = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 19:
					ignoreRemoteUpsCommands = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 20:
					oemMode = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 21:
					debugMode = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 22:
					passwordProtection = Integer.valueOf(currentValue);
					break;
				case 23:
					shutdownType = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 24:
					hibernateSupport = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 25:
					debugLog = (byte) Integer.valueOf(currentValue).intValue();
					break;
				case 26:
					delayOfAlarms = Integer.valueOf(currentValue);
					break;
				case 27:
					nodemon = (byte) Integer.valueOf(currentValue).intValue();
					break;
				}
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
				entryIndex = (byte) (section - 1);
				switch (keyIndex) {
				case 0:
					serialEntries[entryIndex].device = currentValue;
					break;
				case 1:
					serialEntries[entryIndex].baudRate = Integer.valueOf(currentValue);
					break;
				case 2:
					serialEntries[entryIndex].dataBits = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 3:
					serialEntries[entryIndex].stopBits = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 4:
					serialEntries[entryIndex].parity = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 5:
					serialEntries[entryIndex].checkRate = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				}
				break;
			case 9:
				switch (keyIndex) {
				case 0:
					networkCheckRate = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 1:
					networkServer = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 2:
					networkUdp = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 3:
					networkPort = Integer.valueOf(currentValue);
					break;
				case 4:
					networkSnmp = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 5:
					networkHttp = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 6:
					networkHttpPath = currentValue;
					break;
				case 7:
					remoteIpAddress = currentValue;
					break;
				case 8:
					remoteDevice = Integer.valueOf(currentValue);
					break;
				case 9:
					remoteConnection = Integer.valueOf(currentValue);
					break;
				case 10:
					remoteAutoStart = Integer.valueOf(currentValue);
					break;
				}
				break;
			case 10:
				switch (keyIndex) {
				case 0:
					emailConfig.allowed = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 1:
					emailConfig.server = currentValue;
					break;
				case 2:
					emailConfig.domain = currentValue;
					break;
				case 3:
					emailConfig.port = Integer.valueOf(
							currentValue).intValue();
					break;
				case 4:
					emailConfig.name = currentValue;
					break;
				case 5:
					emailConfig.address = currentValue;
					break;
				case 6:
					emailConfig.timeout = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 7:
					emailConfig.subject = currentValue;
					break;
				}
				break;
			case 11:
				switch (keyIndex) {
				case 0:
					smsConfig.allowed = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 1:
					smsConfig.port = currentValue;
					break;
				case 2:
					smsConfig.smsCentre = currentValue;
					break;
				case 3:
					smsConfig.type = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				}
				break;
			case 12:
				switch (keyIndex) {
				case 0:
					modemConfig.allowed = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 1:
					modemConfig.port = currentValue;
					break;
				case 2:
					modemConfig.number1 = currentValue;
					break;
				case 3:
					modemConfig.number2 = currentValue;
					break;
				case 4:
					modemConfig.repeat = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 5:
					modemConfig.delay = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 6:
					modemConfig.initString = currentValue;
					break;
				case 7:
					modemConfig.dialString = currentValue;
					break;
				case 8:
					modemConfig.incomingAllowed = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				}
				break;
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				entryIndex = (byte) (section - 13);
				switch (keyIndex) {
				case 0:
					emailEntries[entryIndex].name = currentValue;
					break;
				case 1:
					emailEntries[entryIndex].emailAddress = currentValue;
					break;
				}
				break;
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
			case 32:
				entryIndex = (byte) (section - 23);
				switch (keyIndex) {
				case 0:
					smsEntries[entryIndex].name = currentValue;
					break;
				case 1:
					smsEntries[entryIndex].telNumber = currentValue;
					break;
				}
				break;
			case 33:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 39:
			case 40:
			case 41:
			case 42:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
			case 52:
				entryIndex = (byte) (section - 33);
				switch (keyIndex) {
				case 0:
					scheduleEntries[entryIndex].name = currentValue;
					break;
				}
				break;
			case 53:
			case 54:
			case 55:
			case 56:
			case 57:
			case 58:
			case 59:
			case 60:
			case 61:
			case 62:
				entryIndex = (byte) (section - 53);
				switch (keyIndex) {
				case 0:
					messEntries[entryIndex].name = currentValue;
					break;
				}
				break;
			case 63:
			case 64:
			case 65:
			case 66:
			case 67:
			case 68:
			case 69:
			case 70:
			case 71:
			case 72:
			case 73:
			case 74:
			case 75:
			case 76:
			case 77:
			case 78:
				entryIndex = (byte) (section - 63);
				upsCount = Math.max(upsCount, entryIndex + 1);
				switch (keyIndex) {
				case 0:
					upsEntries[entryIndex].name = currentValue;
					break;
				case 1:
					upsEntries[entryIndex].type = currentValue;
					break;
				case 2:
					upsEntries[entryIndex].serial = currentValue;
					break;
				case 3:
					upsEntries[entryIndex].connection = Integer.valueOf(currentValue);
					break;
				case 4:
					upsEntries[entryIndex].port = currentValue;
					break;
				case 5:
					upsEntries[entryIndex].address = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 6:
					upsEntries[entryIndex].ipAddress = currentValue;
					break;
				case 7:
					upsEntries[entryIndex].device = Integer.valueOf(currentValue);
					break;
				case 8:
					upsEntries[entryIndex].message = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 9:
					upsEntries[entryIndex].messageDelay = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 10:
					upsEntries[entryIndex].messageRate = Integer.valueOf(currentValue);
					break;
				case 11:
					upsEntries[entryIndex].messageType = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 12:
					upsEntries[entryIndex].systemShutdown = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 13:
					upsEntries[entryIndex].systemShutDelayAllow = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 14:
					upsEntries[entryIndex].systemShutLeadAllow = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 15:
					upsEntries[entryIndex].systemShutdownDelay = Integer.valueOf(currentValue);
					break;
				case 16:
					upsEntries[entryIndex].systemShutdownLead = Integer.valueOf(currentValue);
					break;
				case 17:
					upsEntries[entryIndex].upsShutdown = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 18:
					upsEntries[entryIndex].upsShutdownDelay = Integer.valueOf(currentValue);
					break;
				case 19:
					upsEntries[entryIndex].upsReboot = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				case 20:
					upsEntries[entryIndex].password = Integer.valueOf(currentValue);
					break;
				case 21:
					upsEntries[entryIndex].haveSensor = Byte.valueOf(currentValue);
					break;
				}
				break;
			case 79:
				switch (keyIndex) {
				case 0:
					messConfig.type = (byte) Integer.valueOf(currentValue)
							.intValue();
					break;
				}
				break;
			case 80:
				switch (keyIndex) {
				case 0:
					upsviewModemConfig.port = currentValue;
					break;
				case 1:
					upsviewModemConfig.number = currentValue;
					break;
				case 2:
					upsviewModemConfig.deviceNo = Integer.valueOf(currentValue);
					break;
				case 3:
					upsviewModemConfig.initString = currentValue;
					break;
				case 4:
					upsviewModemConfig.dialString = currentValue;
					break;
				}
				break;
			case 81:
				switch (keyIndex) {
				case 0:
					wapConfig.allowed = ((byte) Integer.valueOf(currentValue).intValue());
					break;
				case 1:
					wapConfig.port = Integer.valueOf(currentValue);
					if (wapConfig.port == 0) {
						wapConfig.port = 9200;
					}
					break;
				}
				break;
			case 82:
				switch (keyIndex) {
				case 0:
					faxConfig.allowed = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 1:
					faxConfig.localRemote = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 2:
					faxConfig.fax = currentValue;
					break;
				case 3:
					faxConfig.name = currentValue;
					break;
				case 4:
					faxConfig.company = currentValue;
					break;
				case 5:
					faxConfig.number = currentValue;
					break;
				}
				break;
			case 83:
				switch (keyIndex) {
				case 0:
					voiceConfig.allowed = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 1:
					voiceConfig.modemId = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 2:
					voiceConfig.delay = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 3:
					voiceConfig.retry = ((byte) Integer.valueOf(currentValue)
							.intValue());
					break;
				case 4:
					voiceConfig.number = currentValue;
					break;
				}
				break;
			}
			break;
		case 1:
			entryIndex = (byte) section;
			switch (keyIndex) {
			case 0:
				jobEntries[entryIndex].log = Integer.valueOf(currentValue);
				break;
			case 1:
				jobEntries[entryIndex].logDelay = Integer.valueOf(currentValue);
				break;
			case 2:
				jobEntries[entryIndex].execute = Integer.valueOf(currentValue);
				break;
			case 3:
				jobEntries[entryIndex].executeDelay = Integer.valueOf(currentValue);
				break;
			case 4:
				jobEntries[entryIndex].executeInterval = Integer.valueOf(currentValue);
				break;
			case 5:
				jobEntries[entryIndex].file = currentValue;
				break;
			case 6:
				jobEntries[entryIndex].localMessage = Integer.valueOf(currentValue);
				break;
			case 7:
				jobEntries[entryIndex].localMessageDelay = Integer.valueOf(currentValue);
				break;
			case 8:
				jobEntries[entryIndex].localMessageInterval = Integer.valueOf(currentValue);
				break;
			case 9:
				jobEntries[entryIndex].netMessage = Integer.valueOf(currentValue);
				break;
			case 10:
				jobEntries[entryIndex].netMessageDelay = Integer.valueOf(currentValue);
				break;
			case 11:
				jobEntries[entryIndex].netMessageInterval = Integer.valueOf(currentValue);
				break;
			case 12:
				jobEntries[entryIndex].shutdown = Integer.valueOf(currentValue);
				if (entryIndex % 2 == 0) {
					switch (entryIndex) {
					case 2:
					case 4:
						break;
					default:
						return 0;
					}
				}
				jobEntries[entryIndex].shutdown = 0;
				break;
			case 13:
				jobEntries[entryIndex].shutdownDelay = Integer.valueOf(currentValue);
				break;
			case 14:
				jobEntries[entryIndex].email = Integer.valueOf(currentValue);
				break;
			case 15:
				jobEntries[entryIndex].emailDelay = Integer.valueOf(currentValue);
				break;
			case 16:
				jobEntries[entryIndex].sms = Integer.valueOf(currentValue);
				break;
			case 17:
				jobEntries[entryIndex].smsDelay = Integer.valueOf(currentValue);
				break;
			case 18:
				jobEntries[entryIndex].call = Integer.valueOf(currentValue);
				break;
			case 19:
				jobEntries[entryIndex].callDelay = Integer.valueOf(currentValue);
				break;
			case 20:
				jobEntries[entryIndex].fax = Integer.valueOf(currentValue);
				break;
			case 21:
				jobEntries[entryIndex].faxDelay = Integer.valueOf(currentValue);
				break;
			case 22:
				jobEntries[entryIndex].voice = Integer.valueOf(currentValue);
				break;
			case 23:
				jobEntries[entryIndex].voiceDelay = Integer.valueOf(currentValue);
				break;
			case 24:
				jobEntries[entryIndex].message = currentValue;
				break;
			}
			break;
		case 2:
			switch (section) {
			case 0:
				switch (keyIndex) {
				case 0:
					groupEntries[currentGroup].name = currentValue;
					break;
				case 1:
					groupEntries[currentGroup].allowedBatteryShutdown = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 2:
					groupEntries[currentGroup].allowedSystemShutdown = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 3:
					groupEntries[currentGroup].allowedUpsShutdown = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 4:
					groupEntries[currentGroup].allowedUpsReboot = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				case 5:
					groupEntries[currentGroup].batteryRuntimeShutdown = Integer
							.valueOf(currentValue);
					break;
				case 6:
					groupEntries[currentGroup].systemShutdownDelay = Integer
							.valueOf(currentValue);
					break;
				case 7:
					groupEntries[currentGroup].upsShutdownDelay = Integer
							.valueOf(currentValue);
					break;
				case 8:
					groupEntries[currentGroup].redundancyLevel = (byte) Integer.valueOf(
							currentValue).intValue();
					break;
				}
				break;
			case 1:
				groupEntries[currentGroup].upsList[keyIndex] = Integer
						.valueOf(currentValue);
				break;
			default:
				entryIndex = (byte) (section - 2);
				switch (keyIndex) {
				case 0:
					groupEntries[currentGroup].events.entries[entryIndex].types[0] = Integer
							.valueOf(currentValue);
					break;
				case 1:
					groupEntries[currentGroup].events.entries[entryIndex].types[1] = Integer
							.valueOf(currentValue);
					break;
				case 2:
					groupEntries[currentGroup].events.entries[entryIndex].types[2] = Integer
							.valueOf(currentValue);
					break;
				case 3:
					groupEntries[currentGroup].events.entries[entryIndex].types[3] = Integer
							.valueOf(currentValue);
					break;
				case 4:
					groupEntries[currentGroup].events.entries[entryIndex].types[4] = Integer
							.valueOf(currentValue);
					break;
				case 5:
					groupEntries[currentGroup].events.entries[entryIndex].types[5] = Integer
							.valueOf(currentValue);
					break;
				case 6:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[0] = Integer
							.valueOf(currentValue);
					break;
				case 7:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[1] = Integer
							.valueOf(currentValue);
					break;
				case 8:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[2] = Integer
							.valueOf(currentValue);
					break;
				case 9:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[3] = Integer
							.valueOf(currentValue);
					break;
				case 10:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[4] = Integer
							.valueOf(currentValue);
					break;
				case 11:
					groupEntries[currentGroup].events.entries[entryIndex].priorities[5] = Integer
							.valueOf(currentValue);
					break;
				case 12:
					groupEntries[currentGroup].events.entries[entryIndex].job.log = Integer
							.valueOf(currentValue);
					break;
				case 13:
					groupEntries[currentGroup].events.entries[entryIndex].job.logDelay = Integer
							.valueOf(currentValue);
					break;
				case 14:
					groupEntries[currentGroup].events.entries[entryIndex].job.execute = Integer
							.valueOf(currentValue);
					break;
				case 15:
					groupEntries[currentGroup].events.entries[entryIndex].job.executeDelay = Integer
							.valueOf(currentValue);
					break;
				case 16:
					groupEntries[currentGroup].events.entries[entryIndex].job.executeInterval = Integer
							.valueOf(currentValue);
					break;
				case 17:
					groupEntries[currentGroup].events.entries[entryIndex].job.file = currentValue;
					break;
				case 18:
					groupEntries[currentGroup].events.entries[entryIndex].job.localMessage = Integer
							.valueOf(currentValue);
					break;
				case 19:
					groupEntries[currentGroup].events.entries[entryIndex].job.localMessageDelay = Integer
							.valueOf(currentValue);
					break;
				case 20:
					groupEntries[currentGroup].events.entries[entryIndex].job.localMessageInterval = Integer
							.valueOf(currentValue);
					break;
				case 21:
					groupEntries[currentGroup].events.entries[entryIndex].job.netMessage = Integer
							.valueOf(currentValue);
					break;
				case 22:
					groupEntries[currentGroup].events.entries[entryIndex].job.netMessageDelay = Integer
							.valueOf(currentValue);
					break;
				case 23:
					groupEntries[currentGroup].events.entries[entryIndex].job.netMessageInterval = Integer
							.valueOf(currentValue);
					break;
				case 24:
					groupEntries[currentGroup].events.entries[entryIndex].job.shutdown = Integer
							.valueOf(currentValue);
					break;
				case 25:
					groupEntries[currentGroup].events.entries[entryIndex].job.shutdownDelay = Integer
							.valueOf(currentValue);
					break;
				case 26:
					groupEntries[currentGroup].events.entries[entryIndex].job.email = Integer
							.valueOf(currentValue);
					break;
				case 27:
					groupEntries[currentGroup].events.entries[entryIndex].job.emailDelay = Integer
							.valueOf(currentValue);
					break;
				case 28:
					groupEntries[currentGroup].events.entries[entryIndex].job.sms = Integer
							.valueOf(currentValue);
					break;
				case 29:
					groupEntries[currentGroup].events.entries[entryIndex].job.smsDelay = Integer
							.valueOf(currentValue);
					break;
				case 30:
					groupEntries[currentGroup].events.entries[entryIndex].job.call = Integer
							.valueOf(currentValue);
					break;
				case 31:
					groupEntries[currentGroup].events.entries[entryIndex].job.callDelay = Integer
							.valueOf(currentValue);
					break;
				case 32:
					groupEntries[currentGroup].events.entries[entryIndex].job.fax = Integer
							.valueOf(currentValue);
					break;
				case 33:
					groupEntries[currentGroup].events.entries[entryIndex].job.faxDelay = Integer
							.valueOf(currentValue);
					break;
				case 34:
					groupEntries[currentGroup].events.entries[entryIndex].job.voice = Integer
							.valueOf(currentValue);
					break;
				case 35:
					groupEntries[currentGroup].events.entries[entryIndex].job.voiceDelay = Integer
							.valueOf(currentValue);
					break;
				case 36:
					groupEntries[currentGroup].events.entries[entryIndex].job.message = currentValue;
					break;
				}
				break;
			}
			break;
		case 3:
			switch (section) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 24:
			case 25:
			case 26:
			case 27:
			case 28:
			case 29:
			case 30:
			case 31:
				entryIndex = (byte) section;
				switch (keyIndex) {
				case 0:
					sensorEntries[entryIndex].name = currentValue;
					break;
				case 1:
					sensorEntries[entryIndex].sensorType = Integer.valueOf(currentValue);
					break;
				case 2:
					sensorEntries[entryIndex].indexUps = Integer
							.valueOf(currentValue);
					break;
				case 3:
					sensorEntries[entryIndex].indexSensor = Integer.valueOf(currentValue);
					break;
				case 4:
					sensorEntries[entryIndex].humThrUp = Integer.valueOf(currentValue);
					break;
				case 5:
					sensorEntries[entryIndex].humThrDown = Integer
							.valueOf(currentValue);
					break;
				case 6:
					sensorEntries[entryIndex].tempThrUp = Integer.valueOf(currentValue);
					break;
				case 7:
					sensorEntries[entryIndex].tempThrDown = Integer.valueOf(currentValue);
					break;
				case 8:
					sensorEntries[entryIndex].dgInputNormalOpen = Integer.valueOf(currentValue);
					break;
				case 9:
					sensorEntries[entryIndex].dgOutputEnableUps = Integer.valueOf(currentValue);
					break;
				case 10:
					sensorEntries[entryIndex].dgOutputUps = Integer.valueOf(currentValue);
					break;
				case 11:
					sensorEntries[entryIndex].dgOutputEnableSensor = Integer
							.valueOf(currentValue);
					break;
				case 12:
					sensorEntries[entryIndex].dgOutputSensor = Integer
							.valueOf(currentValue);
					break;
				}
			default:
				break;
			}
			break;

		case 4:
			entryIndex = (byte) section;
			switch (keyIndex) {
			case 0:
				jobStsEntries[entryIndex].log = Integer.valueOf(currentValue);
				break;
			case 1:
				jobStsEntries[entryIndex].logDelay = Integer.valueOf(currentValue);
				break;
			case 2:
				jobStsEntries[entryIndex].execute = Integer.valueOf(currentValue);
				break;
			case 3:
				jobStsEntries[entryIndex].executeDelay = Integer.valueOf(currentValue);
				break;
			case 4:
				jobStsEntries[entryIndex].executeInterval = Integer.valueOf(currentValue);
				break;
			case 5:
				jobStsEntries[entryIndex].file = currentValue;
				break;
			case 6:
				jobStsEntries[entryIndex].localMessage = Integer.valueOf(currentValue);
				break;
			case 7:
				jobStsEntries[entryIndex].localMessageDelay = Integer.valueOf(currentValue);
				break;
			case 8:
				jobStsEntries[entryIndex].localMessageInterval = Integer.valueOf(currentValue);
				break;
			case 9:
				jobStsEntries[entryIndex].netMessage = Integer.valueOf(currentValue);
				break;
			case 10:
				jobStsEntries[entryIndex].netMessageDelay = Integer.valueOf(currentValue);
				break;
			case 11:
				jobStsEntries[entryIndex].netMessageInterval = Integer.valueOf(currentValue);
				break;
			case 12:
				jobStsEntries[entryIndex].shutdown = Integer.valueOf(currentValue);
				if (entryIndex % 2 == 0) {
					switch (entryIndex) {
					case 2:
					case 4:
						break;
					default:
						return 0;
					}
				}
				jobStsEntries[entryIndex].shutdown = 0;
				break;
			case 13:
				jobStsEntries[entryIndex].shutdownDelay = Integer.valueOf(currentValue);
				break;
			case 14:
				jobStsEntries[entryIndex].email = Integer.valueOf(currentValue);
				break;
			case 15:
				jobStsEntries[entryIndex].emailDelay = Integer.valueOf(currentValue);
				break;
			case 16:
				jobStsEntries[entryIndex].sms = Integer.valueOf(currentValue);
				break;
			case 17:
				jobStsEntries[entryIndex].smsDelay = Integer.valueOf(currentValue);
				break;
			case 18:
				jobStsEntries[entryIndex].call = Integer.valueOf(currentValue);
				break;
			case 19:
				jobStsEntries[entryIndex].callDelay = Integer.valueOf(currentValue);
				break;
			case 20:
				jobStsEntries[entryIndex].fax = Integer.valueOf(currentValue);
				break;
			case 21:
				jobStsEntries[entryIndex].faxDelay = Integer.valueOf(currentValue);
				break;
			case 22:
				jobStsEntries[entryIndex].voice = Integer.valueOf(currentValue);
				break;
			case 23:
				jobStsEntries[entryIndex].voiceDelay = Integer.valueOf(currentValue);
				break;
			case 24:
				jobStsEntries[entryIndex].message = currentValue;
				break;
			}
			break;
		}
		return 0;
	}

	private static int loadGroupFiles(boolean checkMode) throws IOException {
		String iniFileName;

		for (int i = 0; i < 10; i++) {
			iniFileName = "group_";
			if (i < 10) {
				iniFileName += "0";
			}
			iniFileName += i + ".ini";
			currentGroup = i;
			loadIniFile(2, iniFileName, false);
		}
		return 0;
	}

	private static int writeSollalorIni(boolean tempCopy) throws IOException {
		String configFileNameExt = "sollalor";
		if (tempCopy) {
			configFileNameExt += ".in$";
		} else {
			configFileNameExt += ".ini";
		}
		String configDir = System.getProperty("user.dir");
		File ini = new File(configDir, configFileNameExt);
		BufferedWriter outBuffer = new BufferedWriter(new FileWriter(ini));
		if (debugMode > 0) {
			System.out.print(" INI file: " + ini.getName());
		}
		outBuffer
				.write("; This is file with configuration parameters for SOLLALOR \r\n");
		outBuffer.write("; Do not change any line !\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[System]\r\n");
		outBuffer.write(keyNames[0][0][0] + "=\"" + systemName + "\"\r\n");
		outBuffer
				.write(keyNames[0][0][1] + "=\"" + systemLocation + "\"\r\n");
		outBuffer
				.write(keyNames[0][0][2] + "=\"" + systemContact + "\"\r\n");
		outBuffer.write(keyNames[0][0][3] + "=" + language + "\r\n");
		outBuffer.write(keyNames[0][0][4] + "=" + eventLog + "\r\n");
		outBuffer.write(keyNames[0][0][5] + "=" + dataLog + "\r\n");
		outBuffer.write(keyNames[0][0][6] + "=" + dataLogRate + "\r\n");
		outBuffer.write(keyNames[0][0][7] + "=" + dataLogMin + "\r\n");
		outBuffer.write(keyNames[0][0][8] + "=" + dataLogMax + "\r\n");
		outBuffer.write(keyNames[0][0][9] + "=" + saveFiles + "\r\n");
		outBuffer.write(keyNames[0][0][10] + "=\"" + keyCode + "\"\r\n");
		outBuffer.write(keyNames[0][0][11] + "=\"" + serialNumber + "\"\r\n");
		outBuffer
				.write(keyNames[0][0][12] + "=\"" + licenceNumber + "\"\r\n");
		outBuffer.write(keyNames[0][0][13] + "=" + enabledGroups + "\r\n");
		outBuffer.write(keyNames[0][0][14] + "=" + deviceActions + "\r\n");
		outBuffer.write(keyNames[0][0][15] + "=" + lostCommRaiseAlarm
				+ "\r\n");
		outBuffer.write(keyNames[0][0][16] + "=" + disableShutdownForSingleUps
				+ "\r\n");
		outBuffer.write(keyNames[0][0][17] + "=" + autoClose + "\r\n");
		outBuffer.write(keyNames[0][0][18] + "=" + disableJobs + "\r\n");
		outBuffer.write(keyNames[0][0][19] + "=" + ignoreRemoteUpsCommands
				+ "\r\n");
		outBuffer.write(keyNames[0][0][20] + "=" + oemMode + "\r\n");
		outBuffer.write(keyNames[0][0][21] + "=" + debugMode + "\r\n");
		outBuffer.write(keyNames[0][0][22] + "=" + passwordProtection + "\r\n");
		outBuffer.write(keyNames[0][0][23] + "=" + shutdownType + "\r\n");
		outBuffer
				.write(keyNames[0][0][24] + "=" + hibernateSupport + "\r\n");
		outBuffer.write(keyNames[0][0][25] + "=" + debugLog + "\r\n");
		outBuffer.write(keyNames[0][0][26] + "=" + delayOfAlarms + "\r\n");
		outBuffer.write(keyNames[0][0][27] + "=" + nodemon + "\r\n");
		outBuffer.write("\r\n");
		for (int i = 0; i < 8; i++) {
			if (serialEntries[i].device.length() > 0) {
				outBuffer.write("[Serial_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][1][0] + "=\"" + serialEntries[i].device
						+ "\"\r\n");
				outBuffer.write(keyNames[0][1][1] + "=" + serialEntries[i].baudRate
						+ "\r\n");
				outBuffer.write(keyNames[0][1][2] + "=" + serialEntries[i].dataBits
						+ "\r\n");
				outBuffer.write(keyNames[0][1][3] + "=" + serialEntries[i].stopBits
						+ "\r\n");
				outBuffer.write(keyNames[0][1][4] + "=" + serialEntries[i].parity
						+ "\r\n");
				outBuffer.write(keyNames[0][1][5] + "=" + serialEntries[i].checkRate
						+ "\r\n");
				outBuffer.write("\r\n");
			}
		}
		outBuffer.write("[Network]\r\n");
		outBuffer.write(keyNames[0][2][0] + "=" + networkCheckRate + "\r\n");
		outBuffer.write(keyNames[0][2][1] + "=" + networkServer + "\r\n");
		outBuffer.write(keyNames[0][2][2] + "=" + networkUdp + "\r\n");
		outBuffer.write(keyNames[0][2][3] + "=" + networkPort + "\r\n");
		outBuffer.write(keyNames[0][2][4] + "=" + networkSnmp + "\r\n");
		outBuffer.write(keyNames[0][2][5] + "=" + networkHttp + "\r\n");
		outBuffer.write(keyNames[0][2][6] + "=\"" + networkHttpPath + "\"\r\n");
		outBuffer.write(keyNames[0][2][7] + "=\"" + remoteIpAddress + "\"\r\n");
		outBuffer.write(keyNames[0][2][8] + "=" + remoteDevice + "\r\n");
		outBuffer.write(keyNames[0][2][9] + "=" + remoteConnection + "\r\n");
		outBuffer.write(keyNames[0][2][10] + "=" + remoteAutoStart + "\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[EmailConfig]\r\n");
		outBuffer.write(keyNames[0][3][0] + "=" + emailConfig.allowed
				+ "\r\n");
		outBuffer.write(keyNames[0][3][1] + "=\"" + emailConfig.server + "\"\r\n");
		outBuffer.write(keyNames[0][3][2] + "=\"" + emailConfig.domain
				+ "\"\r\n");
		if (emailConfig.port == 0) {
			emailConfig.port = 25;
		}
		outBuffer.write(keyNames[0][3][3] + "=" + emailConfig.port
				+ "\r\n");
		outBuffer.write(keyNames[0][3][4] + "=\"" + emailConfig.name
				+ "\"\r\n");
		outBuffer.write(keyNames[0][3][5] + "=\"" + emailConfig.address
				+ "\"\r\n");
		if (emailConfig.timeout == 0) {
			emailConfig.timeout = 5;
		}
		outBuffer
				.write(keyNames[0][3][6] + "=" + emailConfig.timeout + "\r\n");
		outBuffer.write(keyNames[0][3][7] + "=\"" + emailConfig.subject
				+ "\"\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[SMSConfig]\r\n");
		outBuffer.write(keyNames[0][4][0] + "=" + smsConfig.allowed + "\r\n");
		outBuffer.write(keyNames[0][4][1] + "=\"" + smsConfig.port + "\"\r\n");
		outBuffer.write(keyNames[0][4][2] + "=\"" + smsConfig.smsCentre + "\"\r\n");
		outBuffer.write(keyNames[0][4][3] + "=" + smsConfig.type + "\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[ModemConfig]\r\n");
		outBuffer.write(keyNames[0][5][0] + "=" + modemConfig.allowed + "\r\n");
		outBuffer.write(keyNames[0][5][1] + "=\"" + modemConfig.port + "\"\r\n");
		outBuffer.write(keyNames[0][5][2] + "=\"" + modemConfig.number1 + "\"\r\n");
		outBuffer.write(keyNames[0][5][3] + "=\"" + modemConfig.number2 + "\"\r\n");
		outBuffer.write(keyNames[0][5][4] + "=" + modemConfig.repeat + "\r\n");
		outBuffer.write(keyNames[0][5][5] + "=" + modemConfig.delay + "\r\n");
		outBuffer.write(keyNames[0][5][6] + "=\"" + modemConfig.initString + "\"\r\n");
		outBuffer.write(keyNames[0][5][7] + "=\"" + modemConfig.dialString + "\"\r\n");
		outBuffer.write(keyNames[0][5][8] + "=" + modemConfig.incomingAllowed + "\r\n");
		outBuffer.write("\r\n");
		for (int i = 0; i < 10; i++) {
			if (emailEntries[i].name.length() > 0) {
				outBuffer.write("[Email_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][6][0] + "=\"" + emailEntries[i].name
						+ "\"\r\n");
				outBuffer.write(keyNames[0][6][1] + "=\"" + emailEntries[i].emailAddress
						+ "\"\r\n");
				outBuffer.write("\r\n");
			}
		}
		for (int i = 0; i < 10; i++) {
			if (smsEntries[i].name.length() > 0) {
				outBuffer.write("[SMS_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][7][0] + "=\"" + smsEntries[i].name
						+ "\"\r\n");
				outBuffer.write(keyNames[0][7][1] + "=\"" + smsEntries[i].telNumber
						+ "\"\r\n");
				outBuffer.write("\r\n");
			}
		}
		for (int i = 0; i < 20; i++) {
			if (scheduleEntries[i].name.length() > 0) {
				outBuffer.write("[Schedule_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][8][0] + "=\""
						+ scheduleEntries[i].name + "\"\r\n");
				outBuffer.write("\r\n");
			}
		}
		for (int i = 0; i < 10; i++) {
			if (messEntries[i].name.length() > 0) {
				outBuffer.write("[Mess_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][9][0] + "=\"" + messEntries[i].name
						+ "\"\r\n");
				outBuffer.write("\r\n");
			}
		}
		for (int i = 0; i < 16; i++) {
			if (upsEntries[i].name.length() > 0) {
				outBuffer.write("[UPS_");
				if (i < 10) {
					outBuffer.write("0");
				}
				outBuffer.write(i + "]\r\n");
				outBuffer.write(keyNames[0][10][0] + "=\"" + upsEntries[i].name
						+ "\"\r\n");
				outBuffer.write(keyNames[0][10][1] + "=\"" + upsEntries[i].type
						+ "\"\r\n");
				outBuffer.write(keyNames[0][10][2] + "=\"" + upsEntries[i].serial
						+ "\"\r\n");
				outBuffer.write(keyNames[0][10][3] + "=" + upsEntries[i].connection
						+ "\r\n");
				outBuffer.write(keyNames[0][10][4] + "=\"" + upsEntries[i].port
						+ "\"\r\n");
				outBuffer.write(keyNames[0][10][5] + "=" + upsEntries[i].address
						+ "\r\n");
				outBuffer.write(keyNames[0][10][6] + "=\"" + upsEntries[i].ipAddress
						+ "\"\r\n");
				outBuffer.write(keyNames[0][10][7] + "=" + upsEntries[i].device
						+ "\r\n");
				outBuffer.write(keyNames[0][10][8] + "=" + upsEntries[i].message
						+ "\r\n");
				outBuffer.write(keyNames[0][10][9] + "=" + upsEntries[i].messageDelay
						+ "\r\n");
				outBuffer.write(keyNames[0][10][10] + "=" + upsEntries[i].messageRate
						+ "\r\n");
				outBuffer.write(keyNames[0][10][11] + "=" + upsEntries[i].messageType
						+ "\r\n");
				outBuffer.write(keyNames[0][10][12] + "=" + upsEntries[i].systemShutdown
						+ "\r\n");
				outBuffer.write(keyNames[0][10][13] + "=" + upsEntries[i].systemShutDelayAllow
						+ "\r\n");
				outBuffer.write(keyNames[0][10][14] + "=" + upsEntries[i].systemShutLeadAllow
						+ "\r\n");
				outBuffer.write(keyNames[0][10][15] + "=" + upsEntries[i].systemShutdownDelay
						+ "\r\n");
				outBuffer.write(keyNames[0][10][16] + "=" + upsEntries[i].systemShutdownLead
						+ "\r\n");
				outBuffer.write(keyNames[0][10][17] + "=" + upsEntries[i].upsShutdown
						+ "\r\n");
				outBuffer.write(keyNames[0][10][18] + "=" + upsEntries[i].upsShutdownDelay
						+ "\r\n");
				outBuffer.write(keyNames[0][10][19] + "=" + upsEntries[i].upsReboot
						+ "\r\n");
				outBuffer.write(keyNames[0][10][20] + "=" + upsEntries[i].password
						+ "\r\n");
				outBuffer.write(keyNames[0][10][21] + "=" + upsEntries[i].haveSensor
						+ "\r\n");
				outBuffer.write("\r\n");
			}
		}
		outBuffer.write("[MessConfig]\r\n");
		outBuffer.write(keyNames[0][11][0] + "=" + messConfig.type + "\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[UpsviewModemConfig]\r\n");
		outBuffer
				.write(keyNames[0][12][0] + "=\"" + upsviewModemConfig.port + "\"\r\n");
		outBuffer
				.write(keyNames[0][12][1] + "=\"" + upsviewModemConfig.number + "\"\r\n");
		outBuffer
				.write(keyNames[0][12][2] + "=" + upsviewModemConfig.deviceNo + "\r\n");
		outBuffer
				.write(keyNames[0][12][3] + "=\"" + upsviewModemConfig.initString + "\"\r\n");
		outBuffer
				.write(keyNames[0][12][4] + "=\"" + upsviewModemConfig.dialString + "\"\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[WapConfig]\r\n");
		outBuffer.write(keyNames[0][13][0] + "=" + wapConfig.allowed + "\r\n");
		if (wapConfig.port == 0) {
			wapConfig.port = 9200;
		}
		outBuffer.write(keyNames[0][13][1] + "=" + wapConfig.port + "\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[FaxConfig]\r\n");
		outBuffer
				.write(keyNames[0][14][0] + "=" + faxConfig.allowed + "\r\n");
		outBuffer.write(keyNames[0][14][1] + "=" + faxConfig.localRemote + "\r\n");
		outBuffer
				.write(keyNames[0][14][2] + "=\"" + faxConfig.fax + "\"\r\n");
		outBuffer
				.write(keyNames[0][14][3] + "=\"" + faxConfig.name + "\"\r\n");
		outBuffer
				.write(keyNames[0][14][4] + "=\"" + faxConfig.company + "\"\r\n");
		outBuffer
				.write(keyNames[0][14][5] + "=\"" + faxConfig.number + "\"\r\n");
		outBuffer.write("\r\n");
		outBuffer.write("[VoiceConfig]\r\n");
		outBuffer.write(keyNames[0][15][0] + "=" + voiceConfig.allowed + "\r\n");
		outBuffer.write(keyNames[0][15][1] + "=" + voiceConfig.modemId + "\r\n");
		outBuffer.write(keyNames[0][15][2] + "=" + voiceConfig.delay + "\r\n");
		outBuffer.write(keyNames[0][15][3] + "=" + voiceConfig.retry + "\r\n");
		outBuffer.write(keyNames[0][15][4] + "=\"" + voiceConfig.number
				+ "\"\r\n");
		outBuffer.write("\r\n");
		outBuffer.close();
		if (debugMode > 0) {
			System.out.println("  saved");
		}
		return 0;
	}

	private static int writeJobsIni(boolean tempCopy) throws IOException {
		String configFileNameExt = "jobs";
		if (tempCopy) {
			configFileNameExt += ".in$";
		} else {
			configFileNameExt += ".ini";
		}
		String configDir = System.getProperty("user.dir");
		File ini = new File(configDir, configFileNameExt);
		BufferedWriter outBuffer = new BufferedWriter(new FileWriter(ini));
		if (debugMode > 0) {
			System.out.print(" INI file: " + ini.getName());
		}
		outBuffer
				.write("; This is file with configuration parameters for SOLLALOR \r\n");
		outBuffer.write("; Do not change any line !\r\n");
		outBuffer.write("\r\n");
		for (int i = 0; i < 30; i++) {
			outBuffer.write("[Job_");
			if (i < 10) {
				outBuffer.write("0");
			}
			outBuffer.write(i + "]\r\n");
			outBuffer.write(keyNames[1][0][0] + "=" + jobEntries[i].log + "\r\n");
			outBuffer.write(keyNames[1][0][1] + "=" + jobEntries[i].logDelay + "\r\n");
			outBuffer.write(keyNames[1][0][2] + "=" + jobEntries[i].execute + "\r\n");
			outBuffer.write(keyNames[1][0][3] + "=" + jobEntries[i].executeDelay + "\r\n");
			outBuffer.write(keyNames[1][0][4] + "=" + jobEntries[i].executeInterval + "\r\n");
			outBuffer.write(keyNames[1][0][5] + "=\"" + jobEntries[i].file
					+ "\"\r\n");
			outBuffer.write(keyNames[1][0][6] + "=" + jobEntries[i].localMessage + "\r\n");
			outBuffer.write(keyNames[1][0][7] + "=" + jobEntries[i].localMessageDelay + "\r\n");
			outBuffer.write(keyNames[1][0][8] + "=" + jobEntries[i].localMessageInterval + "\r\n");
			outBuffer.write(keyNames[1][0][9] + "=" + jobEntries[i].netMessage + "\r\n");
			outBuffer.write(keyNames[1][0][10] + "=" + jobEntries[i].netMessageDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][11] + "=" + jobEntries[i].netMessageInterval
					+ "\r\n");
			outBuffer.write(keyNames[1][0][12] + "=" + jobEntries[i].shutdown
					+ "\r\n");
			outBuffer.write(keyNames[1][0][13] + "=" + jobEntries[i].shutdownDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][14] + "=" + jobEntries[i].email
					+ "\r\n");
			outBuffer.write(keyNames[1][0][15] + "=" + jobEntries[i].emailDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][16] + "=" + jobEntries[i].sms
					+ "\r\n");
			outBuffer.write(keyNames[1][0][17] + "=" + jobEntries[i].smsDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][18] + "=" + jobEntries[i].call
					+ "\r\n");
			outBuffer.write(keyNames[1][0][19] + "=" + jobEntries[i].callDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][20] + "=" + jobEntries[i].fax
					+ "\r\n");
			outBuffer.write(keyNames[1][0][21] + "=" + jobEntries[i].faxDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][22] + "=" + jobEntries[i].voice
					+ "\r\n");
			outBuffer.write(keyNames[1][0][23] + "=" + jobEntries[i].voiceDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][24] + "=\"" + jobEntries[i].message
					+ "\"\r\n");
			outBuffer.write("\r\n");
		}
		outBuffer.close();
		if (debugMode > 0) {
			System.out.println("  saved");
		}
		return 0;
	}

	private static int writeJobsStsIni(boolean tempCopy) throws IOException {
		String configFileNameExt = "jobsSTS";
		if (tempCopy) {
			configFileNameExt += ".in$";
		} else {
			configFileNameExt += ".ini";
		}
		String configDir = System.getProperty("user.dir");
		File ini = new File(configDir, configFileNameExt);
		BufferedWriter outBuffer = new BufferedWriter(new FileWriter(ini));
		if (debugMode > 0) {
			System.out.print(" INI file: " + ini.getName());
		}
		outBuffer
				.write("; This is file with configuration parameters for SOLLALOR \r\n");
		outBuffer.write("; Do not change any line !\r\n");
		outBuffer.write("\r\n");
		for (int i = 0; i < 30; i++) {
			outBuffer.write("[Job_");
			if (i < 10) {
				outBuffer.write("0");
			}
			outBuffer.write(i + "]\r\n");
			outBuffer.write(keyNames[1][0][0] + "=" + jobStsEntries[i].log
					+ "\r\n");
			outBuffer.write(keyNames[1][0][1] + "=" + jobStsEntries[i].logDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][2] + "=" + jobStsEntries[i].execute
					+ "\r\n");
			outBuffer.write(keyNames[1][0][3] + "=" + jobStsEntries[i].executeDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][4] + "=" + jobStsEntries[i].executeInterval
					+ "\r\n");
			outBuffer.write(keyNames[1][0][5] + "=\"" + jobStsEntries[i].file
					+ "\"\r\n");
			outBuffer.write(keyNames[1][0][6] + "=" + jobStsEntries[i].localMessage
					+ "\r\n");
			outBuffer.write(keyNames[1][0][7] + "=" + jobStsEntries[i].localMessageDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][8] + "=" + jobStsEntries[i].localMessageInterval
					+ "\r\n");
			outBuffer.write(keyNames[1][0][9] + "=" + jobStsEntries[i].netMessage
					+ "\r\n");
			outBuffer.write(keyNames[1][0][10] + "=" + jobStsEntries[i].netMessageDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][11] + "=" + jobStsEntries[i].netMessageInterval
					+ "\r\n");
			outBuffer.write(keyNames[1][0][12] + "=" + jobStsEntries[i].shutdown
					+ "\r\n");
			outBuffer.write(keyNames[1][0][13] + "=" + jobStsEntries[i].shutdownDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][14] + "=" + jobStsEntries[i].email
					+ "\r\n");
			outBuffer.write(keyNames[1][0][15] + "=" + jobStsEntries[i].emailDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][16] + "=" + jobStsEntries[i].sms
					+ "\r\n");
			outBuffer.write(keyNames[1][0][17] + "=" + jobStsEntries[i].smsDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][18] + "=" + jobStsEntries[i].call
					+ "\r\n");
			outBuffer.write(keyNames[1][0][19] + "=" + jobStsEntries[i].callDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][20] + "=" + jobStsEntries[i].fax
					+ "\r\n");
			outBuffer.write(keyNames[1][0][21] + "=" + jobStsEntries[i].faxDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][22] + "=" + jobStsEntries[i].voice
					+ "\r\n");
			outBuffer.write(keyNames[1][0][23] + "=" + jobStsEntries[i].voiceDelay
					+ "\r\n");
			outBuffer.write(keyNames[1][0][24] + "=\"" + jobStsEntries[i].message
					+ "\"\r\n");
			outBuffer.write("\r\n");
		}
		outBuffer.close();
		if (debugMode > 0) {
			System.out.println("  saved");
		}
		return 0;
	}

	private static int writeSensorIni(boolean tempCopy) throws IOException {
		String configFileNameExt = "sensor";
		if (tempCopy) {
			configFileNameExt += ".in$";
		} else {
			configFileNameExt += ".ini";
		}
		String configDir = System.getProperty("user.dir");
		File ini = new File(configDir, configFileNameExt);
		BufferedWriter outBuffer = new BufferedWriter(new FileWriter(ini));
		if (debugMode > 0) {
			System.out.print(" INI file: " + ini.getName());
		}
		outBuffer
				.write("; This is file with configuration parameters for SOLLALOR \r\n");
		outBuffer.write("; Do not change any line !\r\n");
		outBuffer.write("\r\n");
		for (int i = 0; i < 32; i++) {
			outBuffer.write("[Sensor_");
			if (i < 10) {
				outBuffer.write("0");
			}
			outBuffer.write(i + "]\r\n");
			outBuffer.write(keyNames[3][0][0] + "=\""
					+ sensorEntries[i].name + "\"\r\n");
			outBuffer.write(keyNames[3][0][1] + "=" + sensorEntries[i].sensorType
					+ "\r\n");
			outBuffer.write(keyNames[3][0][2] + "="
					+ sensorEntries[i].indexUps + "\r\n");
			outBuffer.write(keyNames[3][0][3] + "=" + sensorEntries[i].indexSensor
					+ "\r\n");
			outBuffer.write(keyNames[3][0][4] + "=" + sensorEntries[i].humThrUp
					+ "\r\n");
			outBuffer.write(keyNames[3][0][5] + "=" + sensorEntries[i].humThrDown
					+ "\r\n");
			outBuffer.write(keyNames[3][0][6] + "=" + sensorEntries[i].tempThrUp
					+ "\r\n");
			outBuffer.write(keyNames[3][0][7] + "=" + sensorEntries[i].tempThrDown
					+ "\r\n");
			outBuffer.write(keyNames[3][0][8] + "=" + sensorEntries[i].dgInputNormalOpen
					+ "\r\n");
			outBuffer.write(keyNames[3][0][9] + "=" + sensorEntries[i].dgOutputEnableUps
					+ "\r\n");
			outBuffer.write(keyNames[3][0][10] + "=" + sensorEntries[i].dgOutputUps
					+ "\r\n");
			outBuffer.write(keyNames[3][0][11] + "="
					+ sensorEntries[i].dgOutputEnableSensor + "\r\n");
			outBuffer.write(keyNames[3][0][12] + "="
					+ sensorEntries[i].dgOutputSensor + "\r\n");
			outBuffer.write("\r\n");
		}
		outBuffer.close();
		if (debugMode > 0) {
			System.out.println("  saved");
		}
		return 0;
	}

	static int writeGroupIni(boolean tempCopy) throws IOException {
		String configFileNameExt = "";
		String configDir = System.getProperty("user.dir");
		File ini;
		for (int i = 0; i < 10; i++) {
			configFileNameExt = "group_";
			if (i < 10) {
				configFileNameExt += "0";
			}
			configFileNameExt += i;
			if (tempCopy) {
				configFileNameExt += ".in$";
			} else {
				configFileNameExt += ".ini";
			}
			ini = new File(configDir, configFileNameExt);
			if (groupEntries[i].name.length() > 0) {
				if (debugMode > 0) {
					System.out.print(" INI file: " + ini.getName());
				}
				BufferedWriter outBuffer = new BufferedWriter(new FileWriter(ini));
				outBuffer
						.write("; This is file with configuration parameters for SOLLALOR \r\n");
				outBuffer.write("; Do not change any line !\r\n");
				outBuffer.write("\r\n");
				outBuffer.write("[Common]\r\n");
				int key = 0;
				outBuffer.write(keyNames[2][0][key++] + "=\""
						+ groupEntries[i].name + "\"\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].allowedBatteryShutdown
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].allowedSystemShutdown
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].allowedUpsShutdown
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].allowedUpsReboot
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].batteryRuntimeShutdown
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].systemShutdownDelay
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].upsShutdownDelay
						+ "\r\n");
				outBuffer.write(keyNames[2][0][key++] + "=" + groupEntries[i].redundancyLevel
						+ "\r\n");
				outBuffer.write("\r\n");
				outBuffer.write("[UPS]\r\n");
				int upsKey = 0;
				for (int j = 0; j < 8; j++) {
					if (groupEntries[i].upsList[j] > 0) {
						outBuffer
								.write(keyNames[2][1][upsKey++] + "="
										+ groupEntries[i].upsList[j] + "\r\n");
					}
				}
				outBuffer.write("\r\n");
				for (int j = 0; j < 64; j++) {
					if (groupEntries[i].events.entries[j].types[0] > 0) {
						outBuffer.write("[Event_");
						if (j < 10) {
							outBuffer.write("0");
						}
						outBuffer.write(j + "]\r\n");
						outBuffer.write(keyNames[2][2][0] + "="
								+ groupEntries[i].events.entries[j].types[0] + "\r\n");
						outBuffer.write(keyNames[2][2][1] + "="
								+ groupEntries[i].events.entries[j].types[1] + "\r\n");
						outBuffer.write(keyNames[2][2][2] + "="
								+ groupEntries[i].events.entries[j].types[2] + "\r\n");
						outBuffer.write(keyNames[2][2][3] + "="
								+ groupEntries[i].events.entries[j].types[3] + "\r\n");
						outBuffer.write(keyNames[2][2][4] + "="
								+ groupEntries[i].events.entries[j].types[4] + "\r\n");
						outBuffer.write(keyNames[2][2][5] + "="
								+ groupEntries[i].events.entries[j].types[5] + "\r\n");
						outBuffer.write(keyNames[2][2][6] + "="
								+ groupEntries[i].events.entries[j].priorities[0] + "\r\n");
						outBuffer.write(keyNames[2][2][7] + "="
								+ groupEntries[i].events.entries[j].priorities[1] + "\r\n");
						outBuffer.write(keyNames[2][2][8] + "="
								+ groupEntries[i].events.entries[j].priorities[2] + "\r\n");
						outBuffer.write(keyNames[2][2][9] + "="
								+ groupEntries[i].events.entries[j].priorities[3] + "\r\n");
						outBuffer.write(keyNames[2][2][10] + "="
								+ groupEntries[i].events.entries[j].priorities[4] + "\r\n");
						outBuffer.write(keyNames[2][2][11] + "="
								+ groupEntries[i].events.entries[j].priorities[5] + "\r\n");
						outBuffer.write(keyNames[2][2][12] + "="
								+ groupEntries[i].events.entries[j].job.log + "\r\n");
						outBuffer.write(keyNames[2][2][13] + "="
								+ groupEntries[i].events.entries[j].job.logDelay + "\r\n");
						outBuffer.write(keyNames[2][2][14] + "="
								+ groupEntries[i].events.entries[j].job.execute + "\r\n");
						outBuffer.write(keyNames[2][2][15] + "="
								+ groupEntries[i].events.entries[j].job.executeDelay + "\r\n");
						outBuffer.write(keyNames[2][2][16] + "="
								+ groupEntries[i].events.entries[j].job.executeInterval + "\r\n");
						outBuffer.write(keyNames[2][2][17] + "=\""
								+ groupEntries[i].events.entries[j].job.file + "\"\r\n");
						outBuffer.write(keyNames[2][2][18] + "="
								+ groupEntries[i].events.entries[j].job.localMessage + "\r\n");
						outBuffer.write(keyNames[2][2][19] + "="
								+ groupEntries[i].events.entries[j].job.localMessageDelay + "\r\n");
						outBuffer.write(keyNames[2][2][20] + "="
								+ groupEntries[i].events.entries[j].job.localMessageInterval + "\r\n");
						outBuffer.write(keyNames[2][2][21] + "="
								+ groupEntries[i].events.entries[j].job.netMessage + "\r\n");
						outBuffer.write(keyNames[2][2][22] + "="
								+ groupEntries[i].events.entries[j].job.netMessageDelay + "\r\n");
						outBuffer.write(keyNames[2][2][23] + "="
								+ groupEntries[i].events.entries[j].job.netMessageInterval + "\r\n");
						outBuffer.write(keyNames[2][2][24] + "="
								+ groupEntries[i].events.entries[j].job.shutdown + "\r\n");
						outBuffer.write(keyNames[2][2][25] + "="
								+ groupEntries[i].events.entries[j].job.shutdownDelay + "\r\n");
						outBuffer.write(keyNames[2][2][26] + "="
								+ groupEntries[i].events.entries[j].job.email + "\r\n");
						outBuffer.write(keyNames[2][2][27] + "="
								+ groupEntries[i].events.entries[j].job.emailDelay + "\r\n");
						outBuffer.write(keyNames[2][2][28] + "="
								+ groupEntries[i].events.entries[j].job.sms + "\r\n");
						outBuffer.write(keyNames[2][2][29] + "="
								+ groupEntries[i].events.entries[j].job.smsDelay + "\r\n");
						outBuffer.write(keyNames[2][2][30] + "="
								+ groupEntries[i].events.entries[j].job.call + "\r\n");
						outBuffer.write(keyNames[2][2][31] + "="
								+ groupEntries[i].events.entries[j].job.callDelay + "\r\n");
						outBuffer.write(keyNames[2][2][32] + "="
								+ groupEntries[i].events.entries[j].job.fax + "\r\n");
						outBuffer.write(keyNames[2][2][33] + "="
								+ groupEntries[i].events.entries[j].job.faxDelay + "\r\n");
						outBuffer.write(keyNames[2][2][34] + "="
								+ groupEntries[i].events.entries[j].job.voice + "\r\n");
						outBuffer.write(keyNames[2][2][35] + "="
								+ groupEntries[i].events.entries[j].job.voiceDelay + "\r\n");
						outBuffer.write(keyNames[2][2][36] + "=\""
								+ groupEntries[i].events.entries[j].job.message + "\"\r\n");
						outBuffer.write("\r\n");
					}
				}
				outBuffer.close();
				if (debugMode > 0) {
					System.out.println("  saved");
				}
			} else {
				if (ini.exists()) {
					if (debugMode > 0) {
						System.out.print("\n INI file: " + ini.getName());
					}
					ini.delete();
					if (debugMode > 0) {
						System.out.println("  deleted");
					}
				}
			}
		}
		return 0;
	}

	public static int getDeviceType(String keyCode) {
		String s;
		try {
			s = keyCode.substring(10, 12);
		} catch (IndexOutOfBoundsException e) {
			return 255;
		}
		if (s.equals("RN")) {
			return 2;
		}
		if (s.equals("RU")) {
			return 0;
		}
		if (s.equals("55")) {
			return 1;
		}
		if (s.equals("C2")) {
			return 4;
		}
		if (s.equals("B8")) {
			return 5;
		}
		return 3;
	}

	public static String checkModel(String model) {
		boolean valid;
		char failedChecks = 0;
		String prefix = "";
		valid = false;

		if (model.length() == 12) {
			valid = true;
			modelCode = model;
			try {
				prefix = model.substring(0, 5);
			} catch (IndexOutOfBoundsException e) {
				prefix = "";
			}
			modelIndex = 255;
			if (prefix.equals("SENTR")) {
				modelIndex = 14;
			}
			if (prefix.equals("GPSER")) {
				modelIndex = 21;
			}
			if (modelIndex == 255) {
				failedChecks++;
			}
			switch (model.charAt(6)) {
			case '4':
			case '2':
			case '1':
			case '9':
				break;
			default:
				failedChecks++;
			}

		}
		if (failedChecks > 0) {
			valid = false;
		}
		if (!valid) {
			modelCode = "Unknow model";
			modelIndex = 255;
			return "";
		}
		return modelCode;
	}

	static int verifySerial(String serial, String ck) {
		String serialString = serial;
		char[] serialChar = new char[50];
		long key = 0;
		String eck1;
		String eck2;

		UpsStatus.copyString(serialChar, serialString);
		for (int i = 0; i < serialString.length(); i++) {
			key += (long) (serialChar[i] & 0X8F);
		}
		key += 0X21;
		key <<= 1;
		key *= 0X41B7;
		eck1 = "" + key;
		eck2 = eck1;
		if (eck1.equals(ck)) {
			return 1;
		}
		return 0;
	}

	public static int computeChecksum(String serialNumber) {
		char[] sn = new char[50];
		int ck = 0;
		UpsStatus.copyString(sn, serialNumber);
		for (int i = 0; i < serialNumber.length(); i++) {
			ck += sn[i];
		}
		return ck;
	}

}
