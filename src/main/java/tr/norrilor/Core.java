/*
 * Replaces chat text using regular-expression filters stored under the config's "filters" section.
 * onEnable and the reload subcommand rebuild the in-memory filters map from config. The add
 * subcommand inserts into that map and writes every entry back to config. The chat listener
 * applies the map to each message.
 */
package tr.norrilor;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

import tr.renmeto.Output;

public class Core
  extends JavaPlugin
  implements Listener
{
  /**
   * Each key is a pattern and each value is its replacement; only leaf config entries are kept,
   * never whole sections.
   */
  private Map<String, Object> filters = new HashMap<>();
  
  public void onEnable()
  {
    // Writes any bundled defaults that are missing from the config file back to disk.
    getConfig().options().copyDefaults(true);
    saveConfig();
    
    // Deep values list nested paths and their sections: filters a: {b: x} yields "a" and "a.b".
    // The next line drops "a", so only "a.b" -> x remains.
    this.filters = getConfig().getConfigurationSection("filters").getValues(true);
    this.filters.keySet().removeIf(key -> getConfig().isConfigurationSection("filters." + key));
    
    Bukkit.getPluginManager().registerEvents(this, this);
    Output.print(ChatColor.GREEN + "[" + getDescription().getName() + "] v" + getDescription().getVersion() + " enabled");
  }
  
  public void onDisable()
  {
    Output.print(ChatColor.RED + "[" + getDescription().getName() + "] v" + getDescription().getVersion() + " disabeld");
  }
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    if (cmd.getName().equalsIgnoreCase("tr"))
    {
      if (!sender.hasPermission("tr.commands")) {
        sender.sendMessage(ChatColor.DARK_RED + "You do not have access to this command");
        return true;
      }
      if (args.length == 0)
      {
        sender.sendMessage(ChatColor.DARK_AQUA + "/tr reload" + ChatColor.GOLD + ": Reload the configuration file");
        sender.sendMessage(ChatColor.DARK_AQUA + "/tr add <to-be-filtered> <filtered>" + ChatColor.GOLD + ": Where 'to-be-filtered' will be replaced by 'filtered'");
        return true;
      }
      String sub = args[0];
      if (sub.equalsIgnoreCase("reload"))
      {
        reloadConfig();
        this.filters = getConfig().getConfigurationSection("filters").getValues(true);
        this.filters.keySet().removeIf(key -> getConfig().isConfigurationSection("filters." + key));
        sender.sendMessage(ChatColor.GOLD + "TextReplacer filters reloaded!");
      }
      else if (sub.equalsIgnoreCase("add"))
      {
        if (args.length != 3)
        {
          sender.sendMessage(ChatColor.RED + "Syntax: " + ChatColor.DARK_AQUA + "/tr add <to-be-filtered> <filtered>" + ChatColor.GOLD + ": Where 'to-be-filtered' will be replaced by 'filtered'");
          return true;
        }
        String toBe = args[1];
        String filtered = args[2];
        this.filters.put(toBe, filtered);
        // Each entry is saved as filters.<key>, so a key containing a dot becomes a nested path in
        // the saved file.
        for (Map.Entry<String, Object> filter : this.filters.entrySet()) {
          getConfig().set("filters." + filter.getKey(), filter.getValue());
        }
        saveConfig();
        sender.sendMessage(ChatColor.GOLD + "Added " + ChatColor.RED + toBe + ChatColor.GOLD + " to be filtered with " + ChatColor.GREEN + filtered);
        return true;
      }
    }
    // Every path returns true, so the server never shows the command's usage text.
    return true;
  }
  
  @EventHandler
  public void onPlayerChat(AsyncPlayerChatEvent e)
  {
    String message = e.getMessage();
    // Filter keys are regular expressions; "(?i)" makes them case-insensitive when enabled
    for (Map.Entry<String, Object> filter : this.filters.entrySet()) {
      try {
        // Each filter runs on the previous filters' output, in HashMap iteration order. A key that
        // isn't a valid pattern, or a replacement with a bad group reference, throws and is
        // skipped.
        message = message.replaceAll((getConfig().getBoolean("ignore-case") ? "(?i)" : "") + filter.getKey(), filter.getValue().toString());
      } catch (RuntimeException invalidFilter) {
      }
    }
    e.setMessage(message);
    // If the filters erase the whole message, the event is cancelled instead of sending an empty
    // line.
    if (e.getMessage().length() == 0) {
      e.setCancelled(true);
    }
  }
}
