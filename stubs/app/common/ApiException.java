// Stand-in for GMS ApiException: a failed call and its status.
package app.common;

public class ApiException extends Exception {
    public final Status status;

    public ApiException(Status status) {
        super(status.statusCode + "");
        this.status = status;
    }
}
