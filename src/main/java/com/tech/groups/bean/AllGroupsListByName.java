package com.tech.groups.bean;

/**
 * A group found by a name search; shown by the same adapter as AllGroupsList rows.
 */
public class AllGroupsListByName extends AllGroupsList {

    public AllGroupsListByName(String id, String group_name, String group_link, String category_id, String category_name) {
        super(id, group_name, group_link, category_id, category_name);
    }
}
