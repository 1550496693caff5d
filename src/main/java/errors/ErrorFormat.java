package errors;

/** Words an error for the user: its message, and the cause behind it. */
public class ErrorFormat {

    public static String getMessage(Exception e) {
        return e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
    }

    public static String getDetail(Exception e) {
        Throwable cause = e.getCause();
        return cause == null ? "" : "(" + (cause.getMessage() != null ? cause.getMessage() : cause.getClass().getSimpleName()) + ")";
    }
}
