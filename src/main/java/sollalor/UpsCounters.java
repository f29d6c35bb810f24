package sollalor;

/**
 * Plain counters holder; all fields start at zero.
 */
public final class UpsCounters {
   public int runCount;
   long timestamp;
   public int okCount;
   public int errorCount;
   int retryCount;
}
