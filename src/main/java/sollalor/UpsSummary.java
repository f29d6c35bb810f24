package sollalor;

/**
 * Status summary derived from the device data: status flags, battery charge and runtime in
 * seconds; all fields start at zero.
 */
public final class UpsSummary {
   public int runCount;
   long timestamp;
   public int okCount;
   public int errorCount;
   int retryCount;
}
