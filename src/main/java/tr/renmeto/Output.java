/*
 * Sends any object to the server console as text; null prints as "null".
 */
package tr.renmeto;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;

public class Output
{
  private static ConsoleCommandSender ccs = Bukkit.getConsoleSender();
  
  public static void print(Object message)
  {
    ccs.sendMessage(message + "");
  }
}
