// Stand-in for the payment SDKs (WeChat Pay, Alipay, UnionPay, anchor credit) and the billing server: every order
// handed to it is recorded and stays unpaid, and every balance is 0, unless the test's own call (setPaid, setBalance)
// says otherwise.
package com.yy.mobile.billing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Billing {

    private static final Billing INSTANCE = new Billing();

    public static Billing get() {
        return INSTANCE;
    }

    /** An order handed to a payment channel ("wx", "ali", "unionpay", "credit", "order", "shortcut"). */
    public static class Order {
        public String channel;
        public long uid;
        public String orderId;
        public long amount;
        public boolean paid;
    }

    private final List<Order> mOrders = new ArrayList<>();
    private final Set<String> mPaid = new HashSet<>();
    private final Map<Long, Long> mBalance = new HashMap<>();
    private final String mExchangeRedDiamondUrl = "https://localhost/exchange/redDiamond";

    /** Hands the order to the channel; answers with the order as it stands (unpaid unless setPaid). */
    public synchronized Order pay(String channel, long uid, String orderId, long amount) {
        Order order = new Order();
        order.channel = channel;
        order.uid = uid;
        order.orderId = orderId;
        order.amount = amount;
        order.paid = mPaid.contains(orderId);
        mOrders.add(order);
        return order;
    }

    public synchronized boolean isPaid(String orderId) {
        return mPaid.contains(orderId);
    }

    /** The test's own call: the order is paid. */
    public synchronized void setPaid(String orderId) {
        mPaid.add(orderId);
        for (Order order : mOrders) {
            if (order.orderId.equals(orderId)) {
                order.paid = true;
            }
        }
    }

    public synchronized List<Order> getOrders(long uid) {
        List<Order> list = new ArrayList<>();
        for (Order order : mOrders) {
            if (order.uid == uid) {
                list.add(order);
            }
        }
        return list;
    }

    /** The user's Y-coin balance, 0 unless set. */
    public synchronized long getBalance(long uid) {
        return mBalance.getOrDefault(uid, 0L);
    }

    /** The test's own call: the user's balance. */
    public synchronized void setBalance(long uid, long balance) {
        mBalance.put(uid, balance);
    }

    /** Setting: the red-diamond exchange page of the billing server. */
    public synchronized String getExchangeRedDiamondUrl() {
        return mExchangeRedDiamondUrl;
    }
}
