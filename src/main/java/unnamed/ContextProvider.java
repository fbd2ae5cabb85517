/*
 * Supplies the Context held by an AppContextModule, checking it with
 * NullChecks.requireNonNullValue before returning it, once as a plain Object for BundleSupplier
 * and once typed as Context.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider implements BundleSupplier {

    public final AppContextModule actualSupplier;

    public ContextProvider(AppContextModule actualSupplier) {
        this.actualSupplier = actualSupplier;
    }

    @Override
    public final Object get() {
        Context application = this.actualSupplier.provideContext();
        NullChecks.requireNonNullValue(application);

        return application;
    }

    public final Context getContext() {
        Context application = this.actualSupplier.provideContext();
        NullChecks.requireNonNullValue(application);

        return application;
    }

}
