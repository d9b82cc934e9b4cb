// Stand-in for an AdMob internal error-info type (type only).
package com.google.android.gms.internal.ads;

public class ErrorInfo {
}
