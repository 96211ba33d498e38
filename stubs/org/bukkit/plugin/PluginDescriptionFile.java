// Stand-in for the server's API.
package org.bukkit.plugin;

import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class PluginDescriptionFile
{
  /**
   * Loads /plugin.yml itself; Bukkit's class is built from a given stream.
   */
  private YamlConfiguration yaml = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/plugin.yml")));
  
  public String getName()
  {
    return this.yaml.getString("name");
  }
  
  public String getVersion()
  {
    return this.yaml.getString("version");
  }
  
  public String getMain()
  {
    return this.yaml.getString("main");
  }
}
