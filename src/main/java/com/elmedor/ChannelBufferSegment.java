/*
 * Holds one fixed-size segment of a buffered channel's cell array; each slot is a pair of atomic
 * cells, a state and an element. The element moves through waiter and marker values from
 * ChannelStates. The segment id times segmentSize plus the local index gives the slot's global
 * position, which is used when waiting for the buffer to expand. cancelElement uses a
 * compare-and-set to swap a suspended waiter for an interrupted marker, clears the state and
 * completes the slot. For a sender it passes the saved state to the channel's undelivered handler.
 */
package com.elmedor;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class ChannelBufferSegment
extends LinkedSegment {
    /**
     * Owning channel; it supplies the undelivered handler and the buffer-expansion wait.
     */
    private final BufferChannel channel;
    // Two cells per slot: the state at 2 * index, the element at 2 * index + 1.
    private final AtomicReferenceArray slots;

    public ChannelBufferSegment(long id, ChannelBufferSegment previous, BufferChannel channel, int pointers) {
        super(id, previous, pointers);
        this.channel = channel;
        // Sized at twice segmentSize so that each slot gets its two cells.
        this.slots = new AtomicReferenceArray(ChannelStates.segmentSize * 2);
    }

    private final AtomicReferenceArray getSlots() {
        return this.slots;
    }

    private final void setStateAt(int index, Object state) {
        this.getSlots().set(index * 2, state);
    }

    public final boolean casElementAt(int index, Object expected, Object value) {
        return this.getSlots().compareAndSet(index * 2 + 1, expected, value);
    }

    public final void clearStateAt(int index) {
        this.setStateAt(index, null);
    }

    /**
     * Can first wait for the buffer to grow past this slot's global index, then reports the slot
     * as cleaned to the base class. If segmentSize were 32, segment id 3 and index 5 would wait on
     * 101.
     */
    public final void completeSlot(int index, boolean awaitExpansion) {
        if (awaitExpansion) {
            this.getChannel().awaitBufferExpansion(this.id * ChannelStates.segmentSize + index);
        }
        this.onSlotCleaned();
    }

    @Override
    public void cancelElement(int index, Throwable cause, CoroutineContext context) {
        int segmentSize = ChannelStates.segmentSize;
        // Indices at or above segmentSize mark a sender's cancellation and are shifted back into
        // range; with a size of 32, index 37 would mean sender slot 5.
        boolean isSender = index >= segmentSize;
        if (isSender) {
            index -= segmentSize;
        }
        // The state is read once before the loop, so the handler still gets it after the cell is
        // cleared.
        Object state = this.getStateAt(index);
        while (true) {
            Object element = this.getElementAt(index);
            // Waiters are replaced by an interrupted marker through the compare-and-set below;
            // every other element is matched here.
            if (!(element instanceof SuspendedWaiter) && !(element instanceof BufferExpandWaiter)) {
                if (element != ChannelStates.interruptedSend() && element != ChannelStates.interruptedReceive()) {
                    // A resumption in progress is transient, so the loop reads the element again
                    // until it changes.
                    if (element != ChannelStates.resumingByExpandBuffer() && element != ChannelStates.resumingByReceiver()) {
                        // Already received, already buffered, or the channel is closed: there is
                        // nothing to cancel.
                        if (element != ChannelStates.doneReceive() && element != ChannelStates.buffered) {
                            if (element != ChannelStates.channelClosed()) {
                                throw new IllegalStateException(("unexpected state: " + element).toString());
                            }
                            return;
                        }
                        return;
                    }
                    continue;
                }
                // The element is already an interrupted marker; the state is still cleared and a
                // sender's value still goes to the handler.
                this.clearStateAt(index);
                if (isSender) {
                    Function1 handler = this.getChannel().undeliveredHandler;
                    if (handler != null) {
                        UndeliveredHandlers.call(handler, state, context);
                    }
                }
                return;
            }
            // A failed compare-and-set means another thread changed the element; the loop reads it
            // again.
            if (this.casElementAt(index, element, isSender ? ChannelStates.interruptedSend() : ChannelStates.interruptedReceive())) {
                this.clearStateAt(index);
                // Receivers wait for buffer expansion before the slot counts as cleaned; senders
                // skip the wait.
                this.completeSlot(index, !isSender);
                if (isSender) {
                    Function1 handler = this.getChannel().undeliveredHandler;
                    if (handler != null) {
                        UndeliveredHandlers.call(handler, state, context);
                    }
                }
                return;
            }
        }
    }

    public final Object getAndSetElementAt(int index, Object value) {
        return this.getSlots().getAndSet(index * 2 + 1, value);
    }

    public final BufferChannel getChannel() {
        return this.channel;
    }

    public final Object getElementAt(int index) {
        return this.getSlots().get(index * 2 + 1);
    }

    @Override
    public int getSegmentSize() {
        return ChannelStates.segmentSize;
    }

    public final Object getStateAt(int index) {
        return this.getSlots().get(index * 2);
    }

    public final void initStateAt(int index, Object state) {
        this.setStateAt(index, state);
    }

    public final void setElementAt(int index, Object value) {
        this.getSlots().set(index * 2 + 1, value);
    }

    public final Object takeStateAt(int index) {
        // Reads then clears; the two steps are separate operations, not one atomic swap.
        Object state = this.getStateAt(index);
        this.clearStateAt(index);
        return state;
    }
}
