/*
 * Cancellation node that forwards the cause to a CancelCallback; invoke casts its argument to
 * Throwable, delegates to cancel, and returns UnitResult.INSTANCE.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ResumeOnCancel extends CancelHandlerNode {
  private volatile int _invoked;
  
  /**
   * The updater flips _invoked from 0 to 1 atomically, which requires the field to stay a volatile
   * int.
   */
  public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ResumeOnCancel.class, "_invoked");
  
  public final CancelCallback continuation;
  
  public ResumeOnCancel(CancelCallback continuation) {
    this.continuation = continuation;
  }
  
  @Override
  public Object invoke(Object cause) {
    cancel((Throwable)cause);
    return UnitResult.INSTANCE;
  }
  
  // The callback runs at most once, even if cancellation is reported several times.
  @Override
  public void cancel(Throwable cause) {
    if (INVOKED_UPDATER.compareAndSet(this, 0, 1))
      this.continuation.onCancel(cause); 
  }
}
