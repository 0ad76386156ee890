// Stand-in for Bukkit's PluginManager: finds a listener's @EventHandler methods and calls each for its events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(Listener listener, Method method) {
    }

    private final Server server;
    private final List<Handler> handlers = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * Only public handler methods are found, and the plug-in argument is ignored; Bukkit also
     * takes non-public ones.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                handlers.add(new Handler(listener, method));
    }

    /** Calls every handler of the event's type; one that throws is reported, and the others still run. */
    public void callEvent(Event event) {
        // Handlers run in registration order only, with no EventPriority or ignoreCancelled,
        // unlike Bukkit.
        for (Handler handler : handlers) {
            if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
            try {
                handler.method().invoke(handler.listener(), event);
            } catch (InvocationTargetException e) {
                server.print("Could not pass " + event.getClass().getSimpleName() + " to "
                        + handler.method().getName() + ": " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
