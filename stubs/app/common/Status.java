// Stand-in for GMS Status: the status code of a call.
package app.common;

public class Status {
    public final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }
}
