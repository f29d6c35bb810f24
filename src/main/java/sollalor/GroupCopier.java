package sollalor;

/**
 * Copies one event record of a parallel group (an [Event_nn] section of group_NN.ini) into
 * another: the six action types, their six parameters and the job. The destination is the first
 * argument; the two records share no arrays afterwards.
 */
public final class GroupCopier
{
  public static void copy(EventDispatcher dst, EventDispatcher src)
  {
    // The lengths come from dst. Both arrays are six long, and a shorter src array would throw.
    System.arraycopy(src.types, 0, dst.types, 0, dst.types.length);
    System.arraycopy(src.priorities, 0, dst.priorities, 0, dst.priorities.length);
    // Both jobs must be set. dst keeps its own job object and only its fields are overwritten, so
    // the two records stay separate.
    dst.job.log                  = src.job.log;
    dst.job.logDelay             = src.job.logDelay;
    dst.job.execute              = src.job.execute;
    dst.job.executeDelay         = src.job.executeDelay;
    dst.job.executeInterval      = src.job.executeInterval;
    dst.job.file                 = src.job.file;
    dst.job.localMessage         = src.job.localMessage;
    dst.job.localMessageDelay    = src.job.localMessageDelay;
    dst.job.localMessageInterval = src.job.localMessageInterval;
    dst.job.netMessage           = src.job.netMessage;
    dst.job.netMessageDelay      = src.job.netMessageDelay;
    dst.job.netMessageInterval   = src.job.netMessageInterval;
    dst.job.shutdown             = src.job.shutdown;
    dst.job.shutdownDelay        = src.job.shutdownDelay;
    dst.job.email                = src.job.email;
    dst.job.emailDelay           = src.job.emailDelay;
    dst.job.sms                  = src.job.sms;
    dst.job.smsDelay             = src.job.smsDelay;
    dst.job.call                 = src.job.call;
    dst.job.callDelay            = src.job.callDelay;
    dst.job.fax                  = src.job.fax;
    dst.job.faxDelay             = src.job.faxDelay;
    dst.job.voice                = src.job.voice;
    dst.job.voiceDelay           = src.job.voiceDelay;
    dst.job.message              = src.job.message;
  }
}
