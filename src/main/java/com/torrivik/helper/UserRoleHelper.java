/*
 * Keeps the user's roles in one static list and opens the dashboard activity that matches a role
 * code. initRoles builds that list from the API Rol objects, and getUserRoles and
 * openRoleDashboard read it, so initRoles has to run first. The overload without a code opens the
 * first stored role's dashboard.
 */
package com.torrivik.helper;

import com.torrivik.api.models.Rol;
import com.torrivik.division.technical_service.Dashboard;

import java.util.ArrayList;
import java.util.List;

public class UserRoleHelper {
    /**
     * Null until initRoles runs; each initRoles call replaces it with a new list instead of
     * appending.
     */
    private static List<Role> roles;

    public static void initRoles(List<Rol> rols) {
        roles = new ArrayList<>();
        for (Rol rol: rols) {
            roles.add(new Role(rol.getAfdelingsCode(), rol.getAfdelingsNaam()));
        }
    }

    public static List<Role> getUserRoles() {
        // Hands out the stored list itself, so a caller's changes show up in later calls.
        return roles;
    }

    public static void openRoleDashboard(String roleCode, boolean finishActivity) {
        // A null roleCode throws NullPointerException here, and a code outside the six cases opens
        // nothing; for example "PRD" opens the production Dashboard.
        switch (roleCode) {
            case "TD":
                ActivityHelper.openDivisionDashboard(Dashboard.class, finishActivity);
                break;
            case "PRD":
                ActivityHelper.openDivisionDashboard(com.torrivik.division.production.Dashboard.class, finishActivity);
                break;
            case "EXT":
                ActivityHelper.openDivisionDashboard(com.torrivik.division.extern.Dashboard.class, finishActivity);
                break;
            case "KNT":
                ActivityHelper.openDivisionDashboard(com.torrivik.division.office.Dashboard.class, finishActivity);
                break;
            case "LAB":
                ActivityHelper.openDivisionDashboard(com.torrivik.division.laboratory.Dashboard.class, finishActivity);
                break;
            case "LDS":
                ActivityHelper.openDivisionDashboard(com.torrivik.division.warehouse.Dashboard.class, finishActivity);
                break;
        }
    }

    public static void openRoleDashboard(boolean finishActivity) {
        // Needs initRoles to have stored at least one role, otherwise get(0) throws.
        openRoleDashboard(roles.get(0).getCode(), finishActivity);
    }

    public static class Role {
        String code;
        String tag;

        Role(String code, String tag) {
            this.code = code;
            this.tag = tag;
        }

        public String getCode() {
            return code;
        }

        public String getTag() {
            return tag;
        }
    }
}
