package unnamed;

/**
 * Each setter calls ensureMutable before writing this.instance and returns this, so start time, end
 * time and count can be set in one chained call.
 */
public final class TimingEventBuilder extends ProtoMessageBase implements ProtoBuilderInterface {
    public TimingEventBuilder(TimingEventContext context) {
        super(com.google.android.gms.internal.ads.p2.N());
    }

    public final TimingEventBuilder setStartTime(long value) {
        ensureMutable();
        com.google.android.gms.internal.ads.p2.P((com.google.android.gms.internal.ads.p2) this.instance, value);
        return this;
    }

    public final TimingEventBuilder setEndTime(long value) {
        ensureMutable();
        com.google.android.gms.internal.ads.p2.Q((com.google.android.gms.internal.ads.p2) this.instance, value);
        return this;
    }

    public final TimingEventBuilder setCount(int value) {
        ensureMutable();
        com.google.android.gms.internal.ads.p2.O((com.google.android.gms.internal.ads.p2) this.instance, value);
        return this;
    }
}
