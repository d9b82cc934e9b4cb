// Stand-in for the ads SDK's ad response info (type only).
package adclient;

public class AdResponseInfo {
}
