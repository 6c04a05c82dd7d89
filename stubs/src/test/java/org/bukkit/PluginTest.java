package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.junit.After;
import org.junit.Before;

// Runs the plug-in built in target/classes in the stand-in server, as its console does, and reads what is printed
public abstract class PluginTest {
	protected final Path config;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	protected final Server server = new Server();
	private final Console console = new Console(server);

	protected PluginTest(String name) {
		config = Paths.get("plugins", name, "config.yml");
	}

	@Before
	public void captureOutput() {
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void cleanUp() throws IOException {
		server.disablePlugins();
		System.setOut(stdout);
		if (Files.exists(Paths.get("plugins"))) {
			try (Stream<Path> files = Files.walk(Paths.get("plugins"))) {
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
	}

	// Writes config.yml (unless null), then the server loads the plug-in from its plugin.yml; returns what it printed
	protected String start(String settings) throws Exception {
		out.reset();
		if (settings != null) {
			Files.createDirectories(config.getParent());
			Files.writeString(config, settings);
		}
		server.load(new File("target/classes"));
		return out.toString();
	}

	// Disables the plug-in and loads it again, keeping the worlds
	protected String restart() throws Exception {
		out.reset();
		server.disablePlugins();
		return out + start(null);
	}

	// Another plug-in that cancels every block break, as region protection does
	public static class Protection implements Listener {
		@EventHandler(priority = EventPriority.LOW)
		public void onBlockBreak(BlockBreakEvent e) {
			e.setCancelled(true);
		}
	}

	protected String run(String... lines) {
		out.reset();
		for (String line : lines) {
			console.run(line);
		}
		return out.toString();
	}
}
