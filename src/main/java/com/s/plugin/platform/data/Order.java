package com.s.plugin.platform.data;

import java.util.Map;

/**
 * 订单: orderId is the game's own order number from the pay map (the channel's "cp order").
 */
public class Order {

    public String orderId;

    public Order(Map<String, String> info) {
        // Null when the map has no "orderId"; nothing checks it here.
        orderId = info.get("orderId");
    }
}
