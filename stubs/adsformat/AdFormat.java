// Stand-in for the mobile ads SDK's AdFormat.
package adsformat;

public enum AdFormat {
    INTERSTITIAL,
    REWARDED,
    APP_OPEN_AD
}
