/*
 * A bounded queue for one producer thread and one consumer thread, stored in the atomic array
 * itself, whose length is the capacity rounded up to a power of two. offer writes into the slot at
 * the producer index and then publishes the next index with lazySet. poll treats a null slot as
 * empty, so slot contents decide whether the queue is full or empty. Neither index uses
 * compare-and-set, so offer must only ever run on one thread and poll on one other.
 */
package concurrent.spsc;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.queue.MessageQueue;

import util.Pow2;

/**
 * SPSC 非阻塞队列
 *
 */
public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements MessageQueue<E> {

    /**
     * Caps the look-ahead distance; read from a system property, default 4096.
     */
    private static final Integer maxLookAheadStep = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

    final int mask;

    final AtomicLong producerIndex;

    final AtomicLong consumerIndex;

    /**
     * Used only by offer: indices below this value are already known to be free, so their slots
     * are not read.
     */
    long producerLimit;

    final int lookAheadStep;

    public SpscArrayQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        mask = length() - 1;
        // Example: capacity 16 gives mask 15 and a step of min(16 / 4, 4096) = 4.
        lookAheadStep = Math.min(capacity / 4, maxLookAheadStep);
    }

    int maskIndex(long index) {
        return mask & (int) index;
    }

    int calcOffset(long index, int mask) {
        // The index is truncated to int before masking; only the low bits survive, so the slot is
        // the same.
        return (int) index & mask;
    }

    E elementAt(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        // Keeps polling until poll returns null and the two indices are equal.
        while (poll() != null || !isEmpty()) {

        }
    }

    void setConsumerIndexOrdered(long index) {
        this.consumerIndex.lazySet(index);
    }

    void setElementOrdered(int index, E element) {
        lazySet(index, element);
    }

    void setProducerIndexOrdered(long index) {
        this.producerIndex.lazySet(index);
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    @Override
    public boolean offer(E element) {
        if (element == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        final int localMask = this.mask;
        long producer = this.producerIndex.get();
        final int offset = calcOffset(producer, localMask);
        // Past the known-free bound, probe the slot one step ahead. The consumer empties slots in
        // order, so if that slot is null, so are all slots before it. Example: producer 0 with
        // step 4 probes slot 4, then fills slots 0 to 3 without further probes.
        if (producer >= producerLimit) {
            final long limit = (lookAheadStep + producer);
            if (null == elementAt(calcOffset(limit, localMask))) {
                producerLimit = limit;
            } else if (null != elementAt(offset)) {
                return false;
            }
        }
        setElementOrdered(offset, element);
        // The element is stored before the index is published.
        setProducerIndexOrdered(producer + 1L);
        return true;
    }

    @Override
    public E poll() {
        long consumer = this.consumerIndex.get();
        int index = maskIndex(consumer);
        E element = elementAt(index);
        if (null == element) {
            return null;
        }
        // The index moves first; writing null to the slot is what frees it for offer to reuse.
        setConsumerIndexOrdered(consumer + 1L);
        setElementOrdered(index, null);
        return element;
    }
}
