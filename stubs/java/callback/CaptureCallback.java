// Stand-in for the barcode-scanner SDK's reply callback: one call per device request, with an error or a property.
package callback;

import javax.annotation.Nullable;

import app.event.CaptureEvent;
import app.event.ItemKey;

public interface CaptureCallback {
  void onComplete(@Nullable ItemKey error, @Nullable CaptureEvent data);
}
