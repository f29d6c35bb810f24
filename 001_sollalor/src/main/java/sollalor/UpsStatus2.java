package sollalor;

/**
 * Field holder for UPS data; the array lengths set the maximum characters or bytes each field
 * keeps, and numeric fields start at zero.
 */
public final class UpsStatus2 {
   short statusCode;
   public short model;
   char[] manufacturer = new char[30];
   char[] modelName = new char[30];
   public char[] serialNumber = new char[30];
   byte[] rawBlock = new byte[106];
   public char[] firmwareVersion = new char[14];
   public int batteryCharge;
   char[] dateCode = new char[14];
   char[] lastTestDate = new char[14];
   public int inputVoltage;
   public int outputVoltage;
   public int loadPercent;
   public int frequency;
   public int batteryVoltage;
   public int temperature;
   public int runtimeMinutes;
   public int lowBatteryLimit;
   public int highVoltageLimit;
   public int lowVoltageLimit;
   public int nominalVoltage;
   public int nominalPower;
   public int outputCurrent;
   public int inputCurrent;
   public int bypassVoltage;
   public int bypassFrequency;
   public int maxLoad;
   int faultCode;
   public int alarmCount;
   public int eventCount;
   public int selfTestResult;
   byte[] timeStamp = new byte[6];
   char[] contactName = new char[20];
   public int ratedVoltage;
   public int ratedFrequency;
   public int ratedCurrent;
   public int ratedPower;
   public int ratedLoad;
   public int ratedBatteryVoltage;
   byte[] flagBits = new byte[8];
   char[] location = new char[20];
   public int fanSpeed;
   public int chargerState;
   public int inverterState;
   public int mainsState;
   public int bypassState;
   public byte[] statusBytes = new byte[4];
   char[] versionString = new char[12];
   public byte[] checksum = new byte[12];
   public byte[] eventLog = new byte[42];
   public byte protocolVersion;
   public byte[] commandBytes = new byte[8];
   public char[] upsName = new char[18];
   public char[] upsSerial = new char[18];
   public char[] upsDate = new char[14];
   public int minBatteryVoltage;
   public int maxBatteryVoltage;
   public int minFrequency;
   public int maxFrequency;
   char[] vendorInfo = new char[18];
   char[] productCode = new char[12];
   char[] releaseCode = new char[12];
   public byte[] extraData = new byte[24];
   public int alarmLevel;
   public int warningLevel;
   public byte[] trailerBytes = new byte[12];
}
