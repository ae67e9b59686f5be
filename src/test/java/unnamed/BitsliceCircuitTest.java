/*
 * Checks four circuits that each wrap a BitsliceState and rewrite its long fields through permute.
 * The state is read and written by reflection over its declared fields, so every field takes part
 * and the word arrays follow one fixed field order. One test wants each circuit to change random
 * input and to give the same words when run again. The other wants the 64 bit positions to act as
 * separate lanes: running each lane alone and reassembling the results must match one run on all
 * of them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Function;

import org.junit.Test;

public class BitsliceCircuitTest {
    private static final Field[] FIELDS = BitsliceState.class.getDeclaredFields();

    private static final Function<BitsliceState, BlockTransform>[] CIRCUITS = circuits();

    @SuppressWarnings("unchecked")
    private static Function<BitsliceState, BlockTransform>[] circuits() {
        // Java cannot create a generic array, so a raw Function array is filled with cast
        // constructor references, each building a circuit over the state it is given.
        return new Function[]{
                (Function<BitsliceState, BlockTransform>) BitslicedEncryptor::new,
                (Function<BitsliceState, BlockTransform>) BitsliceRound::new,
                (Function<BitsliceState, BlockTransform>) BitslicedPermutation::new,
                (Function<BitsliceState, BlockTransform>) KeccakRound::new};
    }

    private static long[] words(BitsliceState state) throws Exception {
        long[] words = new long[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            words[i] = FIELDS[i].getLong(state);
        }
        return words;
    }

    private static BitsliceState state(long[] words) throws Exception {
        BitsliceState state = new BitsliceState();
        for (int i = 0; i < FIELDS.length; i++) {
            FIELDS[i].setLong(state, words[i]);
        }
        return state;
    }

    /** Runs the circuit on a state holding these words, with null byte arrays, and returns the words after. */
    private static long[] run(Function<BitsliceState, BlockTransform> circuit, long[] words) throws Exception {
        BitsliceState state = state(words);
        // Only the shared state is exercised here, since both byte array arguments are null.
        circuit.apply(state).permute(null, null);
        return words(state);
    }

    @Test
    public void eachCircuitUpdatesItsSharedStateInPlaceAndDeterministically() throws Exception {
        Random random = new Random(7);
        for (Function<BitsliceState, BlockTransform> circuit : CIRCUITS) {
            long[] input = random.longs(FIELDS.length).toArray();
            long[] once = run(circuit, input);
            assertFalse(Arrays.equals(input, once));
            // The input array is only copied into a fresh state, so the second run starts from the
            // same words.
            assertArrayEquals(once, run(circuit, input));
        }
    }

    @Test
    public void eachOfTheSixtyFourLanesIsComputedOnItsOwn() throws Exception {
        Random random = new Random(11);
        for (Function<BitsliceState, BlockTransform> circuit : CIRCUITS) {
            long[] input = random.longs(FIELDS.length).toArray();
            long[] together = run(circuit, input);
            long[] assembled = new long[FIELDS.length];
            for (int lane = 0; lane < 64; lane++) {
                long[] alone = new long[FIELDS.length];
                for (int i = 0; i < FIELDS.length; i++) {
                    // Lane 5, for example, moves bit 5 of every word to bit 0 and runs alone; bit
                    // 0 of each result is then put back at bit 5 below.
                    alone[i] = (input[i] >>> lane) & 1L;
                }
                long[] out = run(circuit, alone);
                for (int i = 0; i < FIELDS.length; i++) {
                    assembled[i] |= (out[i] & 1L) << lane;
                }
            }
            assertArrayEquals(together, assembled);
        }
    }
}
