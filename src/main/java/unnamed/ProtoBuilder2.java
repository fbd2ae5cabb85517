/*
 * Fluent setters on a wrapped message: each calls the inherited ensureMutable, then passes
 * this.instance and its argument to a static method of the message class, and returns this for
 * chaining.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgvz;

public final class ProtoBuilder2 extends ProtoMessageBase implements ProtoBuilderInterface {
    public ProtoBuilder2(ProtoBuilderToken token) {
        // The base class is handed the value from a static method of the same class that the
        // setters cast this.instance to.
        super(com.google.android.gms.internal.ads.N1.P());
    }

    public final ProtoBuilder2 setPayload(com.google.android.gms.internal.ads.K1 k1) {
        // Every setter calls ensureMutable before the write; new setters should keep that order,
        // because the write goes straight to this.instance.
        ensureMutable();
        com.google.android.gms.internal.ads.N1.R((com.google.android.gms.internal.ads.N1) this.instance, k1);
        return this;
    }

    public final ProtoBuilder2 setVersion(int i) {
        ensureMutable();
        com.google.android.gms.internal.ads.N1.T((com.google.android.gms.internal.ads.N1) this.instance, i);
        return this;
    }

    public final ProtoBuilder2 setBytes(zzgvz zzgvzVar) {
        ensureMutable();
        com.google.android.gms.internal.ads.N1.S((com.google.android.gms.internal.ads.N1) this.instance, zzgvzVar);
        return this;
    }

    public final ProtoBuilder2 setFlags(int i) {
        ensureMutable();
        com.google.android.gms.internal.ads.N1.W((com.google.android.gms.internal.ads.N1) this.instance, i);
        return this;
    }
}
