// Stand-in for Play Billing's Purchase: only a test makes one (see w2.c_2.testPurchases).
package com.android.billingclient.api;

import java.util.List;

/**
 * Built from fields directly, unlike Play Billing's, parsed from purchase JSON.
 */
public final class Purchase {
    private final List<String> products;
    private final int state;
    private final String token;
    private final boolean acknowledged;

    public Purchase(List<String> products, int state, String token, boolean acknowledged) {
        this.products = products;
        this.state = state;
        this.token = token;
        this.acknowledged = acknowledged;
    }

    public List<String> a() {
        return products;
    }

    public int b() {
        return state;
    }

    public String c() {
        return token;
    }

    public boolean d() {
        return acknowledged;
    }
}
