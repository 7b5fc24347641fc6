/*
 * Holds one group as five strings: id, group_name, group_link, category id and category name. Only
 * group_name and group_link can be read back.
 */
package com.tech.groups.bean;

public class AllGroupsList {

    private String id, group_name, group_link, category_id, category_name;

    public AllGroupsList(String id, String group_name, String group_link, String category_id, String category_name) {
        this.id = id;
        this.group_name = group_name;
        this.group_link = group_link;
        this.category_id = category_id;
        this.category_name = category_name;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_link() {
        return group_link;
    }
}
