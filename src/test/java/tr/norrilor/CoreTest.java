/*
 * Drives the plug-in class Core end to end: each run wipes the config file, feeds console lines
 * through the stub server's main loop and captures what it prints, while the second test calls
 * Core's methods directly after rewriting the file.
 */
package tr.norrilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.Test;

public class CoreTest
{
  private Path config = Path.of("plugins/TextReplacer/config.yml");
  
  private String run(String input, String... permissions) throws Exception
  {
    // Deleted first so every run starts from the defaults rather than from an earlier run's
    // filters.
    Files.deleteIfExists(this.config);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(input.getBytes()));
    System.setOut(new PrintStream(out, true, "UTF-8"));
    Bukkit.main(permissions);
    // Drops the section sign and the one character after it, so colour codes from ChatColor don't
    // appear in the compared text.
    return out.toString("UTF-8").replaceAll("\u00A7.", "");
  }
  
  @Test
  public void consoleCommandsAndChat() throws Exception
  {
    String out = run("/tr add foo bar\nFoo and foo\n/tr add x\n/tr\n", "tr.commands");
    assertTrue(out.startsWith("[TextReplacer] v1.0 enabled\nAdded foo to be filtered with bar\n<console> bar and bar\nSyntax: "));
    assertTrue(out.endsWith("\n/tr reload: Reload the configuration file\n/tr add <to-be-filtered> <filtered>: Where 'to-be-filtered' will be replaced by 'filtered'\n[TextReplacer] v1.0 disabeld\n"));
    assertEquals("ignore-case: true\nfilters:\n  foo: bar\n", Files.readString(this.config));
    // No arguments means the stub console sender holds no permission.
    assertTrue(run("/tr\n").contains("You do not have access"));
    assertEquals("ignore-case: true\nfilters: {}\n", Files.readString(this.config));
  }
  
  @Test
  public void reloadReadsTheFileAgain() throws Exception
  {
    Core core = new Core();
    core.onEnable();
    Files.writeString(this.config, "filters:\n  x:\n    y: ''\n  (: z\n");
    // The sender lambda grants every permission.
    core.onCommand(permission -> true, () -> "tr", "tr", new String[] { "reload" });
    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent("x.yX.Y");
    core.onPlayerChat(event);
    assertTrue(event.isCancelled());
  }
}
