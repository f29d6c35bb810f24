package sollalor;

/**
 * Status summary holder; all fields start at zero.
 */
public final class UpsSummary {
   public int runCount;
   long timestamp;
   public int okCount;
   public int errorCount;
   int retryCount;
}
