// Stand-in for Bukkit's JavaPlugin: the host gives it its server, name, logger and commands before onEnable.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private Logger logger;
    private Map<String, Command> commands;

    public final void init(Server server, String name, Map<String, Command> commands) {
        this.server = server;
        this.name = name;
        this.commands = commands;
        logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Prints the raw message only, dropping the level and any thrown exception that
                // Bukkit's console shows.
                server.print("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
    }

    public Server getServer() {
        return server;
    }

    public String getName() {
        return name;
    }

    public Logger getLogger() {
        return logger;
    }

    /** A command that plugin.yml declares, or null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
