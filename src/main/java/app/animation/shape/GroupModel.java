/*
 * A named group of shape contents that can be hidden; the items list is stored as given, not
 * copied.
 */
package app.animation.shape;

import java.util.List;

/** A group of shapes drawn together under one name. */
public class GroupModel {
    public final String name;
    public final List<ShapeContent> items;
    public final boolean hidden;

    public GroupModel(String name, List<ShapeContent> items, boolean hidden) {
        this.name = name;
        this.items = items;
        this.hidden = hidden;
    }
}
