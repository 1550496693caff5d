/*
 * Identifies an item by an int id with a name attached. Equality and hashing use the id alone, so
 * keys with the same id and different names are equal.
 */
package app.event;

import rpc.RpcError;

public final class ItemKey {
  private final int id;
  private final String name;

  public ItemKey(final int id, final String name) {
    this.id = id;
    this.name = name;
  }

  @SuppressWarnings("RedundantIfStatement")
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final ItemKey itemKey = (ItemKey) o;

    if (id != itemKey.id) return false;

    return true;
  }

  /**
   * Takes the error's code as the id and its message as the name.
   */
  public ItemKey(final RpcError item) {
    this(item.getCode(), item.getMessage());
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public int hashCode() {
    return id;
  }
}
