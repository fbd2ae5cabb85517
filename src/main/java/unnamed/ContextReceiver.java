/*
 * The context stays null until applyContext runs; a later call replaces it.
 */
package unnamed;

import android.content.Context;

/** Takes the context it is to work in. */
public class ContextReceiver {
    public Context context;

    public void applyContext(Context context) {
        this.context = context;
    }
}
