package j$.util;

import j$.util.function.Consumer;
import j$.util.function.DoubleConsumer;
import j$.util.function.IntConsumer;
import j$.util.function.LongConsumer;

import java.util.Objects;

/**
 * An Iterator specialized for primitive values.
 *
 * @param <T> the boxed type of this Iterator
 * @param <T_CONS> the type of primitive consumer
 */
public interface PrimitiveIterator<T, T_CONS> extends java.util.Iterator<T>, Iterator {

    /**
     * Performs the given action for each remaining element.
     *
     * @param action The action to be performed for each element
     */
    void forEachRemaining(Object action);

    /**
     * An Iterator specialized for int values.
     */
    public interface OfInt extends PrimitiveIterator<Integer, IntConsumer> {
        /**
         * A Consumer that also implements IntConsumer is used directly, with no boxing. Any other
         * Consumer is wrapped, which boxes each int.
         */
        @Override
        default void forEachRemaining(Consumer action) {
            if (action instanceof IntConsumer) {
                forEachRemaining((IntConsumer) action);
            } else {
                // Null is rejected before wrapping, so it fails here rather than on the first
                // element.
                Objects.requireNonNull(action);
                // When Tripwire is enabled the boxing fallback is reported and then aborted: throw
                // null raises a NullPointerException.
                if (Tripwire.ENABLED) {
                    Tripwire.trip(getClass(), "{0} calling PrimitiveIterator.OfInt.forEachRemainingInt(action::accept)");
                    throw null;
                }
                forEachRemaining((IntConsumer) action::accept);
            }
        }

        /**
         * Runs until hasNext() is false. On an exhausted iterator the action is never called.
         */
        default void forEachRemaining(IntConsumer action) {
            Objects.requireNonNull(action);
            while (hasNext()) {
                action.accept(nextInt());
            }
        }

        /**
         * The argument is always cast to IntConsumer. A plain Consumer passed as Object throws
         * ClassCastException instead of being adapted.
         */
        @Override
        default void forEachRemaining(Object action) {
            forEachRemaining((IntConsumer) action);
        }

        @Override
        Integer next();

        /**
         * Returns the next {@code int} element in the iteration.
         *
         * @return the next {@code int} element in the iteration
         */
        int nextInt();
    }

    /**
     * An Iterator specialized for double values.
     */
    public interface OfDouble extends PrimitiveIterator<Double, DoubleConsumer> {
        /**
         * OfDouble and OfLong give no defaults, so implementers must supply both overloads.
         */
        void forEachRemaining(DoubleConsumer action);

        @Override
        void forEachRemaining(Consumer action);

        @Override
        Double next();

        /**
         * Returns the next {@code double} element in the iteration.
         *
         * @return the next {@code double} element in the iteration
         */
        double nextDouble();
    }

    /**
     * An Iterator specialized for long values.
     */
    public interface OfLong extends PrimitiveIterator<Long, LongConsumer> {
        void forEachRemaining(LongConsumer action);

        @Override
        void forEachRemaining(Consumer action);

        @Override
        Long next();

        /**
         * Returns the next {@code long} element in the iteration.
         *
         * @return the next {@code long} element in the iteration
         */
        long nextLong();
    }
}
