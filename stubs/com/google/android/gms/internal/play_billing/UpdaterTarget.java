// Stand-in for the target type of an atomic field updater (type only).
package com.google.android.gms.internal.play_billing;

public class UpdaterTarget {
}
