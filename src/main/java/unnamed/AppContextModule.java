/*
 * Returns, on every provideContext call, the one Context given at construction.
 */
package unnamed;

import android.content.Context;

/** The module that provides the application's context. */
public class AppContextModule {
    private final Context context;

    public AppContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
