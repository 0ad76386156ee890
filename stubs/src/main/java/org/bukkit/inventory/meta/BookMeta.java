// Stand-in for Bukkit's BookMeta: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.List;

public class BookMeta extends ItemMeta {

    private String title;
    private String author;
    private List<String> pages = List.of();

    public String getTitle() {
        return title;
    }

    /**
     * Unlike Bukkit's, takes titles over 32 characters.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPages(List<String> pages) {
        this.pages = List.copyOf(pages);
    }

    @Override
    protected List<Object> fields() {
        List<Object> fields = super.fields();
        fields.addAll(List.of(String.valueOf(title), String.valueOf(author), pages));
        return fields;
    }
}
