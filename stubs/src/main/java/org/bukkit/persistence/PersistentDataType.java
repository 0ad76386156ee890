// Stand-in for Bukkit's PersistentDataType: the kinds of value a persistent data container keeps.
package org.bukkit.persistence;

public interface PersistentDataType<T> {

    PersistentDataType<Integer> INTEGER = () -> Integer.class;
    PersistentDataType<String> STRING = () -> String.class;

    Class<T> getComplexType();
}
