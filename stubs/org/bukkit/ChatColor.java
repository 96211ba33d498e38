// Stand-in for the server's API.
package org.bukkit;

public enum ChatColor
{
  DARK_AQUA, DARK_RED, GOLD, GREEN, RED;
  
  public String toString()
  {
    return "\u00A7" + "346ac".charAt(ordinal());
  }
}
