/*
 * Holds the state of the one monitored device in static fields, so every caller sees the same
 * device. reset clears the identity buffers, the counters and many fields of the shared upsInfo
 * object. The constructor calls reset, so creating an instance wipes that state. parse fills
 * upsInfo from a binary status block, walking a fixed layout from offset 16 with little-endian
 * two-byte words. copyString and readString move text in and out of zero-terminated char buffers,
 * and toUnsigned turns a signed byte into a value from 0 to 255.
 */
package sollalor;

public final class UpsStatus {
   /**
    * Plain text form of the name; ConnectListener copies it into nameChars right after setting it.
    */
   static String name;
   /**
    * A name of 20 or more characters fills every slot with no terminating zero, because copyString
    * drops a terminator that does not fit.
    */
   public static char[] nameChars = new char[20];
   public static char[] serialChars = new char[20];
   static char[] modelChars = new char[30];
   /**
    * A remote connection sets this to 255 right after reset.
    */
   public static short status = 0;
   /**
    * A remote connection sets this to 3 right after reset.
    */
   public static byte lineState = 0;
   public static char[] versionChars = new char[16];
   /**
    * Takes the unit number chosen in the connect dialog when a remote connection is made.
    */
   public static int deviceNumber = 0;
   public static char[] serialBuffer = new char[20];
   public static byte flagByte = 0;
   static short commStatus = 0;
   /**
    * reset leaves this field as it is, unlike most fields here.
    */
   static short authState = 0;
   static char[] notesChars = new char[30];
   static long lastReplyTime = 0L;
   static char[] scratchChars = new char[30];
   static char[] spareChars = new char[30];
   static int counter = 0;
   /**
    * Holds the checksum of the password the remote side accepted, or 0 when none was asked for.
    * reset clears it, so it must be written after reset.
    */
   public static int passwordChecksum = 0;
   /**
    * One shared instance for the whole run. reset and parse change its fields in place, except
    * extraData, which reset replaces with a new array.
    */
   public static UpsParameters upsInfo = new UpsParameters();
   /**
    * Neither summary nor identReply is touched by reset.
    */
   public static UpsSummary summary = new UpsSummary();
   public static UpsIdentReply identReply = new UpsIdentReply();
   /**
    * Not cleared by reset, so it keeps its value through each call to it.
    */
   public static int connected = 0;

   /**
    * Every construction runs reset on the shared static state, so a new instance clears the
    * current device's data.
    */
   public UpsStatus() {
      reset();
   }

   /**
    * Sets the shared state back to zero: texts become empty, numbers 0 and buffers all zeros.
    * ConnectListener calls it before filling in a remote device. Fields not written here, such as
    * authState, connected, summary and identReply, keep their values.
    */
   static void reset() {
      // The name becomes an empty string, not null, so calls on it still work after a reset.
      name = "";

      int index;
      // A zeroed buffer reads back as an empty string through readString, because its first char
      // already ends the text.
      for(index = 0; index < nameChars.length; ++index) {
         nameChars[index] = 0;
      }

      for(index = 0; index < serialChars.length; ++index) {
         serialChars[index] = 0;
      }

      for(index = 0; index < modelChars.length; ++index) {
         modelChars[index] = 0;
      }

      status = 0;
      lineState = 0;

      for(index = 0; index < versionChars.length; ++index) {
         versionChars[index] = 0;
      }

      deviceNumber = 0;

      for(index = 0; index < serialBuffer.length; ++index) {
         serialBuffer[index] = 0;
      }

      flagByte = 0;
      commStatus = 0;

      for(index = 0; index < notesChars.length; ++index) {
         notesChars[index] = 0;
      }

      lastReplyTime = 0L;

      for(index = 0; index < scratchChars.length; ++index) {
         scratchChars[index] = 0;
      }

      for(index = 0; index < spareChars.length; ++index) {
         spareChars[index] = 0;
      }

      counter = 0;
      // Clearing the checksum here is why callers that know one must store it after calling reset.
      passwordChecksum = 0;
      // The upsInfo fields are cleared below in much the order parse reads them. A field added to
      // parse needs a matching line here, or a new connection would still show the previous
      // device's value.
      upsInfo.statusCode = 0;
      upsInfo.model = 0;

      for(index = 0; index < upsInfo.manufacturer.length; ++index) {
         upsInfo.manufacturer[index] = 0;
      }

      for(index = 0; index < upsInfo.modelName.length; ++index) {
         upsInfo.modelName[index] = 0;
      }

      for(index = 0; index < upsInfo.serialNumber.length; ++index) {
         upsInfo.serialNumber[index] = 0;
      }

      for(index = 0; index < upsInfo.rawBlock.length; ++index) {
         upsInfo.rawBlock[index] = 0;
      }

      for(index = 0; index < upsInfo.firmwareVersion.length; ++index) {
         upsInfo.firmwareVersion[index] = 0;
      }

      upsInfo.batteryCharge = 0;

      for(index = 0; index < upsInfo.dateCode.length; ++index) {
         upsInfo.dateCode[index] = 0;
      }

      for(index = 0; index < upsInfo.lastTestDate.length; ++index) {
         upsInfo.lastTestDate[index] = 0;
      }

      upsInfo.inputVoltage = 0;
      upsInfo.outputVoltage = 0;
      upsInfo.loadPercent = 0;
      upsInfo.frequency = 0;
      upsInfo.batteryVoltage = 0;
      upsInfo.temperature = 0;
      upsInfo.runtimeMinutes = 0;
      upsInfo.lowBatteryLimit = 0;
      upsInfo.highVoltageLimit = 0;
      upsInfo.lowVoltageLimit = 0;
      upsInfo.nominalVoltage = 0;
      upsInfo.nominalPower = 0;
      upsInfo.outputCurrent = 0;
      upsInfo.inputCurrent = 0;
      upsInfo.bypassVoltage = 0;
      upsInfo.bypassFrequency = 0;
      upsInfo.maxLoad = 0;
      upsInfo.faultCode = 0;
      upsInfo.alarmCount = 0;
      upsInfo.eventCount = 0;
      upsInfo.selfTestResult = 0;

      for(index = 0; index < upsInfo.timeStamp.length; ++index) {
         upsInfo.timeStamp[index] = 0;
      }

      for(index = 0; index < upsInfo.contactName.length; ++index) {
         upsInfo.contactName[index] = 0;
      }

      upsInfo.ratedVoltage = 0;
      upsInfo.ratedFrequency = 0;
      upsInfo.ratedCurrent = 0;
      upsInfo.ratedPower = 0;
      upsInfo.ratedLoad = 0;
      upsInfo.ratedBatteryVoltage = 0;

      for(index = 0; index < upsInfo.flagBits.length; ++index) {
         upsInfo.flagBits[index] = 0;
      }

      for(index = 0; index < upsInfo.location.length; ++index) {
         upsInfo.location[index] = 0;
      }

      upsInfo.fanSpeed = 0;
      upsInfo.chargerState = 0;
      upsInfo.inverterState = 0;
      upsInfo.mainsState = 0;
      upsInfo.bypassState = 0;

      for(index = 0; index < upsInfo.statusBytes.length; ++index) {
         upsInfo.statusBytes[index] = 0;
      }

      for(index = 0; index < upsInfo.versionString.length; ++index) {
         upsInfo.versionString[index] = 0;
      }

      for(index = 0; index < upsInfo.checksum.length; ++index) {
         upsInfo.checksum[index] = 0;
      }

      for(index = 0; index < upsInfo.eventLog.length; ++index) {
         upsInfo.eventLog[index] = 0;
      }

      upsInfo.protocolVersion = 0;

      for(index = 0; index < upsInfo.commandBytes.length; ++index) {
         upsInfo.commandBytes[index] = 0;
      }

      for(index = 0; index < upsInfo.upsName.length; ++index) {
         upsInfo.upsName[index] = 0;
      }

      for(index = 0; index < upsInfo.upsSerial.length; ++index) {
         upsInfo.upsSerial[index] = 0;
      }

      for(index = 0; index < upsInfo.upsDate.length; ++index) {
         upsInfo.upsDate[index] = 0;
      }

      upsInfo.minBatteryVoltage = 0;
      upsInfo.maxBatteryVoltage = 0;
      upsInfo.minFrequency = 0;
      upsInfo.maxFrequency = 0;

      for(index = 0; index < upsInfo.vendorInfo.length; ++index) {
         upsInfo.vendorInfo[index] = 0;
      }

      for(index = 0; index < upsInfo.productCode.length; ++index) {
         upsInfo.productCode[index] = 0;
      }

      for(index = 0; index < upsInfo.releaseCode.length; ++index) {
         upsInfo.releaseCode[index] = 0;
      }

      // A fresh 24-byte array rather than a fill: parse copies exactly 24 bytes into it, and any
      // code still holding the old array keeps the old contents.
      upsInfo.extraData = new byte[24];
      upsInfo.alarmLevel = 0;
      upsInfo.warningLevel = 0;

      for(index = 0; index < upsInfo.trailerBytes.length; ++index) {
         upsInfo.trailerBytes[index] = 0;
      }

      upsInfo.statusBits = 0;
      upsInfo.stateFlags = 0;
      upsInfo.rawValue = 0;
      upsInfo.scaledValue = 0;
      upsInfo.inputVoltage2 = 0;
      upsInfo.inputVoltage3 = 0;
      upsInfo.outputVoltage2 = 0;
      upsInfo.outputVoltage3 = 0;
      upsInfo.inputCurrent2 = 0;
      upsInfo.inputCurrent3 = 0;
      upsInfo.outputCurrent2 = 0;
      upsInfo.outputCurrent3 = 0;
      upsInfo.load2 = 0;
      upsInfo.load3 = 0;
      upsInfo.lineVoltage1 = 0;
      upsInfo.lineVoltage2 = 0;
      upsInfo.lineVoltage3 = 0;
      upsInfo.outputFrequency = 0;
      upsInfo.batteryCurrent = 0;
      upsInfo.batteryBlocks = 0;
      upsInfo.indexValue1 = 0;
      upsInfo.indexValue2 = 0;
      upsInfo.indexValue3 = 0;
      upsInfo.indexValue4 = 0;
      upsInfo.boostState = 0;
      upsInfo.buckState = 0;
      upsInfo.limitValue1 = 0;
      upsInfo.limitValue2 = 0;
      upsInfo.limitValue3 = 0;
      upsInfo.limitValue4 = 0;
      upsInfo.limitValue5 = 0;
      upsInfo.limitValue6 = 0;
      upsInfo.alarmValue1 = 0;
      upsInfo.alarmValue2 = 0;
      // Arrays.fill has the same effect as the loops above.
      java.util.Arrays.fill(upsInfo.faultBits, (byte)0);
      java.util.Arrays.fill(upsInfo.warningBits, (byte)0);
      java.util.Arrays.fill(upsInfo.alarmBits, (byte)0);
      java.util.Arrays.fill(upsInfo.rawData, (byte)0);
      java.util.Arrays.fill(upsInfo.alarmText, (byte)0);
      java.util.Arrays.fill(upsInfo.phaseCode, (char)0);
   }

   // Decodes the status block; words are little-endian, skipped offsets are fields not used here.
   static int parse(byte[] data) {
      // Every loop below moves offset by its target array's length, so the sizes of the upsInfo
      // arrays are part of the block layout, and changing one shifts every later field. The first
      // 16 bytes are not read: statusCode sits at 16, model at 17, and manufacturer starts at 18.
      // A block too short for the layout throws an IndexOutOfBoundsException partway, with the
      // fields before that point already overwritten.
      int offset = 16;
      upsInfo.statusCode = toUnsigned(data[offset++]);
      upsInfo.model = toUnsigned(data[offset++]);

      int index;
      for(index = 0; index < upsInfo.manufacturer.length; ++index) {
         // Text bytes are cast straight to char, so a byte above 127 becomes a char from U+FF80 to
         // U+FFFF rather than its 0 to 255 value.
         upsInfo.manufacturer[index] = (char)data[offset++];
      }

      // Four bytes after manufacturer are passed over.
      offset += 4;

      for(index = 0; index < upsInfo.modelName.length; ++index) {
         upsInfo.modelName[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.serialNumber.length; ++index) {
         upsInfo.serialNumber[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.rawBlock.length; ++index) {
         // rawBlock takes the bytes without any conversion.
         upsInfo.rawBlock[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.firmwareVersion.length; ++index) {
         upsInfo.firmwareVersion[index] = (char)data[offset++];
      }

      // Words come low byte first: bytes 0xE8 then 0x03 give 232 + 256 * 3 = 1000. toUnsigned
      // stops 0xE8, which Java holds as -24, from lowering the result.
      upsInfo.batteryCharge = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;

      for(index = 0; index < upsInfo.dateCode.length; ++index) {
         upsInfo.dateCode[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.lastTestDate.length; ++index) {
         upsInfo.lastTestDate[index] = (char)data[offset++];
      }

      // Four bytes lie between lastTestDate and inputVoltage.
      offset += 2;
      offset += 2;
      upsInfo.inputVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.loadPercent = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.frequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.batteryVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.temperature = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.runtimeMinutes = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.lowBatteryLimit = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.highVoltageLimit = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.lowVoltageLimit = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.nominalVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.nominalPower = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputCurrent = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.inputCurrent = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.bypassVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.bypassFrequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      // Six bytes lie between bypassFrequency and maxLoad.
      offset += 2;
      offset += 2;
      offset += 2;
      upsInfo.maxLoad = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.faultCode = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.alarmCount = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.eventCount = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.selfTestResult = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      // Four bytes lie between selfTestResult and timeStamp.
      offset += 2;
      offset += 2;

      for(index = 0; index < upsInfo.timeStamp.length; ++index) {
         // Copied without conversion, like rawBlock.
         upsInfo.timeStamp[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.contactName.length; ++index) {
         upsInfo.contactName[index] = (char)data[offset++];
      }

      // Two bytes come before ratedVoltage, four follow it before ratedFrequency, and twelve more
      // lie before ratedCurrent.
      offset += 2;
      upsInfo.ratedVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      offset += 2;
      offset += 2;
      upsInfo.ratedFrequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      offset += 2;
      offset += 2;
      offset += 2;
      offset += 2;
      offset += 2;
      offset += 2;
      upsInfo.ratedCurrent = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.ratedPower = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.ratedLoad = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.ratedBatteryVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;

      for(index = 0; index < upsInfo.flagBits.length; ++index) {
         // Copied without conversion.
         upsInfo.flagBits[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.location.length; ++index) {
         upsInfo.location[index] = (char)data[offset++];
      }

      // Four bytes lie between location and fanSpeed.
      offset += 2;
      offset += 2;
      upsInfo.fanSpeed = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.chargerState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.inverterState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.mainsState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.bypassState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;

      for(index = 0; index < upsInfo.statusBytes.length; ++index) {
         upsInfo.statusBytes[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.versionString.length; ++index) {
         upsInfo.versionString[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.checksum.length; ++index) {
         upsInfo.checksum[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.eventLog.length; ++index) {
         upsInfo.eventLog[index] = data[offset++];
      }

      // Eight single bytes are passed over before protocolVersion, and one more after it.
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      // Read as the plain byte without toUnsigned, unlike statusCode and model, so a byte above
      // 127 keeps its negative sign.
      upsInfo.protocolVersion = data[offset++];
      ++offset;

      for(index = 0; index < upsInfo.commandBytes.length; ++index) {
         upsInfo.commandBytes[index] = data[offset++];
      }

      for(index = 0; index < upsInfo.upsName.length; ++index) {
         upsInfo.upsName[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.upsSerial.length; ++index) {
         upsInfo.upsSerial[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.upsDate.length; ++index) {
         upsInfo.upsDate[index] = (char)data[offset++];
      }

      // Ten bytes lie between upsDate and minBatteryVoltage.
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      offset += 2;
      upsInfo.minBatteryVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.maxBatteryVoltage = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.minFrequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.maxFrequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      // Twenty-two bytes lie between maxFrequency and vendorInfo.
      ++offset;
      ++offset;
      offset += 2;
      offset += 2;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      ++offset;
      offset += 2;
      offset += 2;
      offset += 2;

      for(index = 0; index < upsInfo.vendorInfo.length; ++index) {
         upsInfo.vendorInfo[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.productCode.length; ++index) {
         upsInfo.productCode[index] = (char)data[offset++];
      }

      for(index = 0; index < upsInfo.releaseCode.length; ++index) {
         upsInfo.releaseCode[index] = (char)data[offset++];
      }

      // Four bytes come before the 24-byte extraData copy. extraData must hold at least 24 bytes,
      // which reset's allocation provides.
      offset += 2;
      offset += 2;
      System.arraycopy(data, offset, upsInfo.extraData, 0, 24);
      offset += 24;
      upsInfo.alarmLevel = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.warningLevel = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      // Six bytes lie between warningLevel and trailerBytes.
      offset += 2;
      offset += 2;
      offset += 2;

      for(index = 0; index < upsInfo.trailerBytes.length; ++index) {
         upsInfo.trailerBytes[index] = data[offset++];
      }

      // These four copies use fixed counts of 12, 20, 3 and 4 bytes rather than the arrays'
      // lengths. Each target must be at least that long, and offset moves by the count whatever
      // the array's size.
      System.arraycopy(data, offset, upsInfo.faultBits, 0, 12);
      offset += 12;
      System.arraycopy(data, offset, upsInfo.warningBits, 0, 20);
      offset += 20;
      System.arraycopy(data, offset, upsInfo.alarmBits, 0, 3);
      offset += 3;
      System.arraycopy(data, offset, upsInfo.rawData, 0, 4);
      offset += 4;
      // stateFlags, rawValue and scaledValue follow the raw copies with no gap.
      upsInfo.stateFlags = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.rawValue = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.scaledValue = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;

      for(index = 0; index < upsInfo.phaseCode.length; ++index) {
         upsInfo.phaseCode[index] = (char)data[offset++];
      }

      // Thirty words, 60 bytes, follow here back to back with no skipped bytes, from inputVoltage2
      // through alarmValue2.
      upsInfo.inputVoltage2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.inputVoltage3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputVoltage2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputVoltage3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.inputCurrent2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.inputCurrent3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputCurrent2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputCurrent3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.load2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.load3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.lineVoltage1 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.lineVoltage2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.lineVoltage3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.outputFrequency = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.batteryCurrent = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.batteryBlocks = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.indexValue1 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.indexValue2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.indexValue3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.indexValue4 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.boostState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.buckState = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue1 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue3 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue4 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue5 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.limitValue6 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.alarmValue1 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      upsInfo.alarmValue2 = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);
      offset += 2;
      // alarmText also takes a fixed 20 bytes, whatever its length.
      System.arraycopy(data, offset, upsInfo.alarmText, 0, 20);
      offset += 20;
      // The status word has a place of its own after the alarm text, apart from the fault bits.
      upsInfo.statusBits = toUnsigned(data[offset]) + 256 * toUnsigned(data[offset + 1]);

      // The result is always 0; a short block shows up as an exception, not as a return code.
      return 0;
   }

   /**
    * Copies text into target and ends it with a zero char. With a 20-char target, "Remote UPS"
    * fills slots 0 to 9, puts 0 in slot 10 and leaves later slots as they were. If text has
    * target.length chars or more, the write past the end throws and is swallowed, so target holds
    * the first target.length chars with no terminator. A null text throws NullPointerException,
    * which is not caught.
    */
   static void copyString(char[] target, String text) {
      try {
         char[] source = text.toCharArray();
         int index = 0;

         while(true) {
            if(index >= source.length) {
               target[index] = 0;
               break;
            }

            target[index] = source[index];
            ++index;
         }
      } catch (IndexOutOfBoundsException exception) {
         ;
      }

   }

   /**
    * Builds a String from the chars up to the first zero or the end of the array. {'A','B',0,'C'}
    * gives "AB", and a buffer with no zero gives all of its chars.
    */
   static String readString(char[] chars) {
      int length = 0;

      for(int index = 0; index < chars.length && chars[index] != 0; ++index) {
         ++length;
      }

      String result;
      result = new String(chars, 0, length);
      return result;
   }

   /**
    * Maps a byte to 0..255: -24 gives 232, -1 gives 255, and 0 to 127 stay as they are. The result
    * is a short so that 128 to 255 fit without a sign.
    */
   public static short toUnsigned(byte value) {
      byte copy = value;
      return (short)(copy < 0?copy + 256:copy);
   }
}
