package sollalor;

/**
 * Status summary holder; all fields start at zero.
 */
public final class UpsSummary {
   /**
    * BarsPanel shows the shutdown countdown only while bit value 4 is set here.
    */
   public int statusFlags;
   long timestamp;
   public int batteryCharge;
   public int runtimeSeconds;
   int retryCount;
}
