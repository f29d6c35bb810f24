package sollalor;

/**
 * The [EmailConfig] section values, with every string field starting as an empty string.
 */
public final class EmailConfig
{
  public String server;
  public String domain;
  public byte   allowed;
  public byte   timeout;
  public int    port;
  public String name;
  public String address;
  public String subject;


  /**
   * settings is not used. allowed, timeout and port stay 0 until the file sets them.
   */
  public EmailConfig(IniSettings settings)
  {
    server       = "";
    domain       = "";
    name         = "";
    address      = "";
    subject      = "";
  }
}
