package com.s.plugin.platform.data;

import java.util.Map;

/**
 * The game's role, read from setRoleInfo's map; its keys are the field names.
 */
public class RoleInfo {

    public String roleId;
    public String roleName;
    public int roleLevel;
    public String serverId;
    public String serverName;
    public int balance;
    public int vipLevel;
    public boolean isNewRole;

    public RoleInfo(Map<String, String> info) {
        roleId = info.get("roleId");
        roleName = info.get("roleName");
        roleLevel = toInt(info.get("roleLevel"));
        serverId = info.get("serverId");
        serverName = info.get("serverName");
        balance = toInt(info.get("balance"));
        vipLevel = toInt(info.get("vipLevel"));
        // Only "true", in any case, gives true; a missing value or any other text gives false.
        isNewRole = Boolean.parseBoolean(info.get("isNewRole"));
    }

    /**
     * Numbers arrive as strings; a missing or malformed one counts as 0.
     */
    static int toInt(String value) {
        try {
            // parseInt(null) also throws NumberFormatException, so absent keys reach the 0 branch
            // too. So do "3.5" and values beyond the int range.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
