// Stand-in for the game server: runs the plug-in on console lines.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit
{
  private static List<Listener> listeners = new ArrayList<>();
  private static List<String> permissions;
  
  public static Bukkit getPluginManager()
  {
    return new Bukkit();
  }
  
  /**
   * Unlike Bukkit's PluginManager, this ignores the plugin argument and keeps listeners in one
   * static list.
   */
  public void registerEvents(Listener listener, JavaPlugin plugin)
  {
    listeners.add(listener);
  }
  
  public static ConsoleCommandSender getConsoleSender()
  {
    return permission -> permissions.contains(permission);
  }
  
  public static void main(String[] args) throws Exception
  {
    listeners.clear();
    permissions = Arrays.asList(args);
    JavaPlugin plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getConstructor().newInstance();
    plugin.onEnable();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine())
    {
      String line = in.nextLine();
      if (line.startsWith("/"))
      {
        String[] words = line.substring(1).split(" ");
        plugin.onCommand(getConsoleSender(), () -> words[0], words[0], Arrays.copyOfRange(words, 1, words.length));
        continue;
      }
      AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(line);
      for (Listener listener : listeners) {
        for (Method method : listener.getClass().getMethods()) {
          if (method.isAnnotationPresent(EventHandler.class)) {
            // Every @EventHandler method gets the chat event, whatever its parameter type,
            // priority or ignoreCancelled setting, unlike Bukkit.
            method.invoke(listener, event);
          }
        }
      }
      if (!event.isCancelled()) {
        getConsoleSender().sendMessage("<console> " + event.getMessage());
      }
    }
    plugin.onDisable();
  }
}
