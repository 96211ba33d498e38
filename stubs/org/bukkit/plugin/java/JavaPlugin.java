// Stand-in for the server's API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin
{
  private PluginDescriptionFile description = new PluginDescriptionFile();
  private File file = new File("plugins/" + this.description.getName(), "config.yml");
  private YamlConfiguration config;
  
  public abstract void onEnable();
  
  public abstract void onDisable();
  
  public abstract boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
  
  public PluginDescriptionFile getDescription()
  {
    return this.description;
  }
  
  public YamlConfiguration getConfig()
  {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }
  
  public void reloadConfig()
  {
    this.config = this.file.exists() ? YamlConfiguration.loadConfiguration(this.file) : new YamlConfiguration();
    // A missing /config.yml resource fails here; Bukkit's JavaPlugin then just skips defaults.
    this.config.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/config.yml"))));
  }
  
  public void saveConfig()
  {
    this.file.getParentFile().mkdirs();
    try {
      getConfig().save(this.file);
    } catch (IOException e) {
      // Bukkit logs a failed save instead of throwing.
      throw new RuntimeException(e);
    }
  }
}
