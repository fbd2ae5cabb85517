package unnamed;

/** Builder that fills a {@link ConnectionSettings}. */
public final class ConfigBuilder {

    /**
     * target is the object passed in, not a copy. Every setter writes straight into it and returns
     * this for chaining.
     */
    public final ConnectionSettings target;

    /**
     * The token argument is ignored.
     */
    public ConfigBuilder(ConnectionSettings builder, ConfigBuilderToken connection) {
        this.target = builder;
    }

    /**
     * Adds the {@link TrackSpec}.
     *
     * @return This builder.
     */
    public final ConfigBuilder addTrack(TrackSpec track) {
        ConnectionSettings.addTrack(target, track);
        return this;
    }

    /**
     * Sets the {@link SourceSpec}.
     *
     * @return This builder.
     */
    public final ConfigBuilder setSource(SourceSpec track) {
        ConnectionSettings.setSource(target, track);
        return this;
    }

    /**
     * Sets the {@link FilterGroup}.
     *
     * @return This builder.
     */
    public final ConfigBuilder setFilter(FilterGroup filterGroup) {
        ConnectionSettings.setFilter(target, filterGroup);
        return this;
    }

    /**
     * Sets the {@link OutputOptions}.
     *
     * @return This builder.
     */
    public final ConfigBuilder setOutput(OutputOptions options) {
        ConnectionSettings.setOutput(target, options);
        return this;
    }
}
