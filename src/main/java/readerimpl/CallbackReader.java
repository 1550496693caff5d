/*
 * A reader whose read call runs an Action instead of reading data.
 */
package readerimpl;

import functions.Action;

public final class CallbackReader extends AbstractReader
{
  final Action listener;
  final String label;
  final boolean isEnabled;

  public CallbackReader(Action l, String label, boolean isEnabled, String readerId, boolean strict) {
    super(readerId, strict);
    this.listener = l;
    this.label = label;
    this.isEnabled = isEnabled;
  }

  @Override
  public long read() {
    // The listener runs on the caller's thread, and read always returns -1 afterwards.
    listener.invoke();
    return -1;
  }
}
