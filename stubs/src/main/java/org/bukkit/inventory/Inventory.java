// Stand-in for Bukkit's Inventory: numbered slots; a stack brought to an amount of 0 is gone.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {

    private final ItemStack[] slots;

    /**
     * Bukkit's Inventory is an interface the server hands out; this one is built with its size.
     */
    public Inventory(int size) {
        slots = new ItemStack[size];
    }

    /** The live stack in a slot, or null. */
    public ItemStack getItem(int slot) {
        return getContents()[slot];
    }

    public ItemStack[] getContents() {
        purge();
        return slots.clone();
    }

    public boolean contains(Material type) {
        for (ItemStack stack : getContents())
            if (stack != null && stack.getType() == type) return true;
        return false;
    }

    /** Whether the similar stacks hold at least that many. */
    public boolean containsAtLeast(ItemStack item, int amount) {
        int found = 0;
        for (ItemStack stack : getContents())
            if (stack != null && stack.isSimilar(item)) found += stack.getAmount();
        return found >= amount;
    }

    /** Takes up to each item's amount from similar stacks; returns, by argument index, what could not be taken. */
    public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
        HashMap<Integer, ItemStack> missing = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int wanted = items[i].getAmount();
            for (ItemStack stack : getContents()) {
                if (wanted == 0 || stack == null || !stack.isSimilar(items[i])) continue;
                int taken = Math.min(wanted, stack.getAmount());
                stack.setAmount(stack.getAmount() - taken);
                wanted -= taken;
            }
            if (wanted > 0) missing.put(i, withAmount(items[i], wanted));
        }
        purge();
        return missing;
    }

    /** Stores copies, filling similar stacks up to the stack size first; returns, by argument index, what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int max = items[i].getType().getMaxStackSize();
            int rest = items[i].getAmount();
            purge();
            for (ItemStack stack : slots) {
                if (rest == 0 || stack == null || !stack.isSimilar(items[i])) continue;
                int moved = Math.max(0, Math.min(rest, max - stack.getAmount()));
                stack.setAmount(stack.getAmount() + moved);
                rest -= moved;
            }
            for (int slot = 0; slot < slots.length && rest > 0; slot++) {
                if (slots[slot] != null) continue;
                slots[slot] = withAmount(items[i], Math.min(rest, max));
                rest -= slots[slot].getAmount();
            }
            if (rest > 0) left.put(i, withAmount(items[i], rest));
        }
        return left;
    }

    public void clear() {
        Arrays.fill(slots, null);
    }

    /** Empties the slots whose stacks were brought to 0. */
    private void purge() {
        for (int i = 0; i < slots.length; i++)
            if (slots[i] != null && slots[i].getAmount() <= 0) slots[i] = null;
    }

    private static ItemStack withAmount(ItemStack item, int amount) {
        ItemStack copy = item.clone();
        copy.setAmount(amount);
        return copy;
    }
}
