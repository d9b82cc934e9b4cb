// Stand-in for the mobile ads SDK's OnInitializationCompleteListener, told the adapter states once start-up is done.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(Map<String, String> adapterStatus);
}
