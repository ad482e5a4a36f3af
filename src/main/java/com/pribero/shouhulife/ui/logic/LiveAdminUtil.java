/*
 * Counts role 2 and role 3 alike as having admin rights.
 */
package com.pribero.shouhulife.ui.logic;

/**
 * 直播间角色：2管理员 3主播
 */
public class LiveAdminUtil {

    public boolean isAdmin(int role) {
        return role == 2 || role == 3;
    }
}
