// Stand-in for the CraftBukkit server (not served here), and the start: it loads the plug-in as the
// server does (plugin.yml, its main class, the commands it declares, onEnable), puts one world and
// two players in it (Steve, an op; Alex, with no permission nodes), then reads lines
// "<player> /command args..." or "console /command args..." from standard input and runs each. It
// prints what the players and the console are told, what each player holds and carries after a
// command, and each mob spawned with its position and attribute values.
package org.bukkit.craftbukkit.v1_6_R2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server {
	private final Logger logger = Logger.getAnonymousLogger();
	private final List<Player> players = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	private CraftServer(final PrintStream out) {
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public Player[] getOnlinePlayers() {
		return players.toArray(new Player[0]);
	}

	@Override
	public Player getPlayer(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), System.out);
	}

	public static void run(BufferedReader in, final PrintStream out) throws Exception {
		CraftServer server = new CraftServer(out);
		Bukkit.setServer(server);
		Map<String, Object> description = new Yaml().load(CraftServer.class.getResourceAsStream("/plugin.yml"));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
			server.commands.put((String) name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();

		World world = new World();
		server.players.add(new Player("Steve", true, new Block(world, 10, 64, 10), out));
		server.players.add(new Player("Alex", false, new Block(world, -20, 70, 5), out));
		CommandSender console = message -> out.println("[console] " + message);
		String line;
		while ((line = in.readLine()) != null) {
			String[] words = line.trim().split("\\s+");
			if (words.length < 2 || !words[1].startsWith("/")) {
				continue;
			}
			out.println("> " + line.trim());
			String label = words[1].substring(1);
			CommandSender sender = words[0].equalsIgnoreCase("console") ? console : server.getPlayer(words[0]);
			PluginCommand command = server.commands.get(label.toLowerCase());
			if (sender == null || command == null) {
				out.println("Unknown player or command.");
				continue;
			}
			int spawned = world.getLivingEntities().size();
			try {
				command.execute(sender, label, Arrays.copyOfRange(words, 2, words.length));
			} catch (Throwable t) {
				sender.sendMessage("\u00a7cAn internal error occurred while attempting to perform this command");
				server.logger.severe("Exception executing command '" + label + "': " + t);
			}
			for (Player player : server.players) {
				out.println(player.getName() + " holds " + player.getItemInHand() + ", carries " + player.getInventory());
			}
			for (Object entity : world.getLivingEntities().subList(spawned, world.getLivingEntities().size())) {
				out.println("Spawned " + entity);
			}
		}
	}
}
