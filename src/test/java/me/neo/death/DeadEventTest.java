/*
 * Runs the plugin through the stub Server console and checks what it prints. Before each test,
 * System.out is redirected into a buffer and a Server with Vault is built over a temporary folder,
 * which enables the plugin at once; afterwards the real stream is restored. The run helper feeds
 * lines in order and returns all output since redirection, including what enabling printed. A
 * leading slash sends a command as a player without permissions, otherwise the console sends it.
 */
package me.neo.death;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class DeadEventTest
{
    private static final String PREFIX = "\u00a7c[Skull Hunter]";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @Before
    public void start() throws Exception
    {
        System.setOut(new PrintStream(this.out, true, "UTF-8"));
        this.server = new Server(this.folder.getRoot(), true);
    }

    @After
    public void stop() { System.setOut(this.console); }

    private String run(String... lines) throws Exception
    {
        for (String line : lines) this.server.run(line);
        return this.out.toString("UTF-8");
    }

    @Test
    public void withoutVaultThePluginTurnsItselfOff() throws Exception
    {
        // Replaces the Vault server from start with one without Vault, whose commands the test
        // expects to be unknown once it is enabled.
        this.server = new Server(this.folder.newFolder(), false);
        String out = run("pr", "prisonriotversion");
        assertTrue(out, out.contains(PREFIX + "Please install Vault.\nUnknown command: pr\nUnknown command: prisonriotversion"));
    }

    @Test
    public void prPrintsTheHelp() throws Exception
    {
        // Three pieces means the help heading was printed twice, once for each command.
        assertTrue(run("/pr", "pr help").split("Available commands:").length == 3);
    }

    @Test
    public void versionComesFromPluginYml() throws Exception
    {
        assertTrue(run("pr version", "/prisonriotversion").split("Version: \u00a7c1.0").length == 3);
    }

    @Test
    public void unknownSubcommandGetsAHint() throws Exception
    {
        assertTrue(run("pr nope").contains("unknown command. /pr help"));
    }

    @Test
    public void reloadIsRefusedToAPlayerAndRereadsTheConfig() throws Exception
    {
        // Replaces the config in the plugin's folder so the console's reload prints the new
        // prefix; the player's attempt comes first and is refused.
        Files.write(new File(this.folder.getRoot(), "DeadEvent/config.yml").toPath(), "Settings: {prefix: New, color1: '', color2: ''}".getBytes());
        String out = run("/pr reload", "pr reload");
        assertTrue(out, out.contains("Steve: " + PREFIX + " insufficient permission.\nNew Config has been reloaded"));
    }

    @Test
    public void killerGetsTheHeadAndTheMessageNamesTheWeapon() throws Exception
    {
        // Arguments are victim, killer, held item and an optional display name; with no item the
        // killer holds AIR.
        String out = run("kill Bob Alice diamond_sword", "kill Bob Alice bow Sky Piercer", "kill Bob Alice");
        assertTrue(out, out.contains("Alice's inventory: [SKULL_ITEM:3 name=Bob's head lore=[\u00a77Couldnt keep his head] owner=Bob]"));
        assertTrue(out, out.contains("using \u00a7cDiamond Sword\u00a77 and got their head"));
        assertTrue(out, out.contains("using \u00a7cSky Piercer\u00a77") && out.contains("using \u00a7ctheir fist\u00a77"));
    }

    @Test
    public void deathWithoutKillerKeepsItsMessage() throws Exception
    {
        assertTrue(run("kill Bob").endsWith("\nBob died\n"));
    }
}
