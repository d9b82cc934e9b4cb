// Stand-in for Play Billing's internal ImmutableList.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class q_2 extends AbstractList<Object> {
    private final List<Object> items;

    private q_2(List<?> items) {
        this.items = new ArrayList<>(items);
    }

    public static q_2 j(List<?> list) {
        return new q_2(list);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
