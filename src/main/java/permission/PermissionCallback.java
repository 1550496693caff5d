package permission;

/** The answer to a permission rationale: go on and ask, or give up. */
public interface PermissionCallback {
    void accept();

    void cancel();
}
