package com.s.plugin.platform.data;

import java.util.Map;

/**
 * What the game sells, read from doPay's map; its keys are the field names.
 */
public class PayInfo {

    public String amount;
    public String productName;
    public int buyCount;
    public int coinNum;
    public String productId;
    public String productDescription;

    public PayInfo(Map<String, String> info) {
        // Strings pass through as given, or null if absent. Counts go through RoleInfo.toInt, so
        // missing or bad ones become 0.
        amount = info.get("amount");
        productName = info.get("productName");
        buyCount = RoleInfo.toInt(info.get("buyCount"));
        coinNum = RoleInfo.toInt(info.get("coinNum"));
        productId = info.get("productId");
        productDescription = info.get("productDescription");
    }
}
