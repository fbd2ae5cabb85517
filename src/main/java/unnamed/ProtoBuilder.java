/*
 * Fluent builder whose instance starts as H2.O(). Each setter calls ensureMutable and then passes
 * one value to a static H2 method with the instance. Each setter returns this, so calls can be
 * chained.
 */
package unnamed;

public final class ProtoBuilder extends ProtoMessageBase implements ProtoBuilderInterface {

    public ProtoBuilder(ConstructorMarker options) {
        super(com.google.android.gms.internal.ads.H2.O());
    }

    public final ProtoBuilder setLabel(String label) {
        // ensureMutable runs before every write, and any new setter must keep this order.
        ensureMutable();
        com.google.android.gms.internal.ads.H2.T((com.google.android.gms.internal.ads.H2) instance, label);
        return this;
    }

    public final ProtoBuilder setCount(int count) {
        ensureMutable();
        // The int is passed to H2.Q as given, with no range check here.
        com.google.android.gms.internal.ads.H2.Q((com.google.android.gms.internal.ads.H2) instance, count);
        return this;
    }

    public final ProtoBuilder setPayload(com.google.android.gms.internal.ads.z2 payload) {
        ensureMutable();
        // The payload object is passed to H2.S as given.
        com.google.android.gms.internal.ads.H2.S((com.google.android.gms.internal.ads.H2) instance, payload);
        return this;
    }

    public final ProtoBuilder setUrl(String url) {
        ensureMutable();
        com.google.android.gms.internal.ads.H2.R((com.google.android.gms.internal.ads.H2) instance, url);
        return this;
    }

    public final ProtoBuilder setLimit(int limit) {
        ensureMutable();
        // setLimit is like setCount but goes through H2.U.
        com.google.android.gms.internal.ads.H2.U((com.google.android.gms.internal.ads.H2) instance, limit);
        return this;
    }
}
