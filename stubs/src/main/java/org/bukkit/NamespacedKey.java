// Stand-in for Bukkit's NamespacedKey: a key in the plug-in's own namespace.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(JavaPlugin plugin, String key) {
        // Bukkit rejects a key with invalid characters; this stub does not check.
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }
}
