package au.com.alrirex.db.entity;

/**
 * Lets master records be listed by name and ordered by view order.
 */
public interface Listable {
    String getName();

    Integer getViewOrder();
}
