// Stand-in for the server's API.
package org.bukkit.event.player;

public class AsyncPlayerChatEvent
{
  private String message;
  private boolean cancelled;
  
  /**
   * Takes only the message; Bukkit's also takes async flag, player, recipients.
   */
  public AsyncPlayerChatEvent(String message)
  {
    this.message = message;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public void setMessage(String message)
  {
    this.message = message;
  }
  
  public boolean isCancelled()
  {
    return this.cancelled;
  }
  
  public void setCancelled(boolean cancelled)
  {
    this.cancelled = cancelled;
  }
}
