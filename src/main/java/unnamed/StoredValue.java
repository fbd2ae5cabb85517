package unnamed;

/** A value that ConstantSupplier hands out as it is. */
public class StoredValue {
}
