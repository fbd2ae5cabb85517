/*
 * Hands its stored Context to each object it initializes; that object must be a ContextReceiver or
 * the cast fails.
 */
package unnamed;

import android.content.Context;

public final class ContextInitializer implements ObjectInitializer {
  public final Context context;

  public ContextInitializer(Context context) {
    this.context = context;
  }

  @Override
  public final void initialize(Object object) {
    ((ContextReceiver)object).applyContext(this.context);
  }
}
