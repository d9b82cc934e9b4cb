// Stand-in for the mobile ads SDK's LoadAdError.
package com.google.android.gms.ads;

public final class LoadAdError {
    /**
     * The SDK declares this constant on AdRequest instead.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.");
    }
}
