package sollalor;

/**
 * One job: a [Job_nn] section of jobs.ini or jobsSTS.ini, or the job part of an [Event_nn]
 * section of a group file. Each action has a flag and a delay, some an interval too.
 */
public final class JobEntry {
  public int    log;
  public int    logDelay;
  public int    execute;
  public int    executeDelay;
  public int    executeInterval;
  public String file    = "";
  public int    localMessage;
  public int    localMessageDelay;
  public int    localMessageInterval;
  public int    netMessage;
  public int    netMessageDelay;
  public int    netMessageInterval;
  public int    shutdown;
  public int    shutdownDelay;
  public int    email;
  public int    emailDelay;
  public int    sms;
  public int    smsDelay;
  public int    call;
  public int    callDelay;
  public int    fax;
  public int    faxDelay;
  public int    voice;
  public int    voiceDelay;
  public String message = "";

  /**
   * A new entry has every flag, delay and interval at 0, with file and message empty until they
   * are set.
   */
  public JobEntry(IniSettings settings) {
  }
}
