package sollalor;

/**
 * Server connection settings; the text fields start empty and port starts at 0.
 */
final class ServerConfig {
  String host      = "";
  String user      = "";
  int    port;
  String password  = "";
  String community = "";

  public ServerConfig(IniSettings settings) {
  }
}
