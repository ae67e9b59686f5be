package unnamed;

/**
 * A fixed stage of a bitsliced circuit that works in place on the BitsliceState it was built with.
 */
public interface BlockTransform {
    void permute(byte[] input, byte[] output);
}
