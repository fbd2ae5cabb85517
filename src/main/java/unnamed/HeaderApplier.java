/*
 * Value consumer that casts each entry to HeaderReceiver and applies the layer's config to it.
 */
package unnamed;

public final class HeaderApplier implements ValueConsumer {

    public final RequestLayer layer;

    public HeaderApplier(RequestLayer layer) {
        this.layer = layer;
    }

    @Override
    public final void accept(Object entry) {
        HeaderReceiver headers = (HeaderReceiver) entry;
        int defaultIndex = LayerConstants.DEFAULT_INDEX;
        // The config is read at the time of each accept call, so later changes to the layer are
        // picked up.
        headers.apply(this.layer.config);
    }

}
