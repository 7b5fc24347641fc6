/*
 * Pairs an id with a label for one drawer row; HomeActivity builds five of them, with ids 1, 2, 4,
 * 6 and 7.
 */
package com.tech.groups.bean;

public class LeftMenu {

    private String left_menu_id, left_menu_name;

    public LeftMenu(String left_menu_id, String left_menu_name) {
        this.left_menu_id = left_menu_id;
        this.left_menu_name = left_menu_name;
    }

    public String getLeft_menu_id() {
        return left_menu_id;
    }

    public String getLeft_menu_name() {
        return left_menu_name;
    }
}
