// Stand-in for RongCloud IMLib's io.rong.imlib.model.Group (SDK not served): a group's id and name.
package io.rong.imlib.model;

public class Group {
    private final String id;
    private final String name;

    /**
     * Takes no portrait, unlike IMLib's Group, whose constructor also takes the portrait Uri.
     */
    public Group(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
