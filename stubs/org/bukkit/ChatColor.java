// Stand-in for the game server's API.
package org.bukkit;

public enum ChatColor
{
  DARK_AQUA('3'), DARK_RED('4'), GOLD('6'), GREEN('a'), RED('c');
  
  private char code;
  
  ChatColor(char code)
  {
    this.code = code;
  }
  
  public String toString()
  {
    return "\u00A7" + this.code;
  }
}
