/*
 * Describes a call that can be enqueued with a callback, cancelled or cloned.
 */
package retrofit2;

import okhttp3.a0_2;

public interface Call<T> extends Cloneable {
  void enqueue(Callback<T> callback);

  a0_2 c();

  void cancel();

  Call<T> clone();

  boolean j();
}
