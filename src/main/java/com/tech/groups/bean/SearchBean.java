/*
 * Holds an id, a name and a group_count as strings; only the id and the name have getters.
 */
package com.tech.groups.bean;

public class SearchBean {

    private String id, name, group_count;

    public SearchBean(String id, String name, String group_count) {
        this.id = id;
        this.name = name;
        this.group_count = group_count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
