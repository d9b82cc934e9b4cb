// Stand-in for a GMS service client (a BaseGmsClient).
package app.common;

public class ServiceClient extends com.google.android.gms.common.internal.BaseGmsClient {
}
