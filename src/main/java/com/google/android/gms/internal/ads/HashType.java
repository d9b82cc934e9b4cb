/*
 * Named hash algorithm values: three shared constants, each carrying the name that toString
 * returns.
 */
package com.google.android.gms.internal.ads;

public final class HashType {
    public static final HashType SHA256 = new HashType("SHA256");
    public static final HashType SHA384 = new HashType("SHA384");
    public static final HashType SHA512 = new HashType("SHA512");
    public final String name;

    public HashType(String name) {
        this.name = name;
    }

    @Override
    public final String toString() {
        return name;
    }
}
