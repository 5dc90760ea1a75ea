// Stand-in for RongCloud IMLib's io.rong.imlib.model.Discussion (SDK not served): a discussion's id
// and name.
package io.rong.imlib.model;

public class Discussion {
    private final String id;
    private final String name;

    public Discussion(String id, String name) {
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
