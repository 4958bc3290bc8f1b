package app.slots

import O0.E_2
import O0.H0_2
import O0.J0_2
import O0.W0_2
import O0.Y
import O0.Z0_2
import O0.d_2
import O0.f_2
import O0.k0_2
import O0.l0_2
import O0.o_2
import O0.q_2

fun countItems(slots: Z0_2, anchor: d_2, visitor: f_2<Any>) =
    countItemsMatching(slots, anchor, visitor)

fun seekTo(slots: Z0_2, visitor: f_2<Any>, index: Int) =
    skipUntil(slots, visitor, index)

fun captureContent(source: E_2, applier: q_2, pending: l0_2, slots: Z0_2) =
    captureMovableContent(source, applier, pending, slots)

/**
 * Starts at the nearest position at or before c0 where r0 holds, following F0, then sums up to b0.
 */
private fun countLeafSlots(slots: Z0_2): Int {
    val end = slots.b0()
    var group = slots.c0()
    // Step back through F0 until r0 holds for the position or it drops below zero
    while (group >= 0 && slots.r0(group).not()) {
        group = slots.F0(group)
    }
    var i = group + 1
    var count = 0
    while (i < end) {
        // A position where r0 holds resets the running count.
        if (slots.m0(end, i)) {
            if (slots.r0(i)) {
                count = 0
            }
            i++
        } else {
            // Positions where r0 holds count once, the others by D0
            count += if (slots.r0(i)) 1 else slots.D0(i)
            i += slots.k0(i)
        }
    }
    return count
}

private fun countItemsMatching(slots: Z0_2, anchor: d_2, visitor: f_2<Any>): Int {
    // Precondition, checked by o_2.O: the anchor lies past the current b0.
    val index = slots.E(anchor)
    val start = slots.b0()
    o_2.O(start < index)
    skipUntil(slots, visitor, index)
    var count = countLeafSlots(slots)
    while (slots.b0() < index) {
        if (slots.l0(index)) {
            if (slots.q0()) {
                // Each position where q0 holds goes to visitor.d, and counting restarts from zero.
                visitor.d(slots.B0(slots.b0()))
                count = 0
            }
            slots.h1()
        } else {
            count += slots.W0()
        }
    }
    // The loop must stop exactly on the anchor, not past it.
    o_2.O(slots.b0() == index)
    return count
}

private fun skipUntil(slots: Z0_2, visitor: f_2<Any>, index: Int) {
    while (slots.n0(index).not()) {
        slots.X0()
        // visitor.g runs between X0 and S, only where r0 holds for c0.
        if (slots.r0(slots.c0())) {
            visitor.g()
        }
        slots.S()
    }
}

private fun captureMovableContent(
    source: E_2,
    applier: q_2,
    pending: l0_2,
    slots: Z0_2
) {
    val builder = W0_2()
    if (slots.a0()) {
        builder.n()
    }
    if (slots.Z()) {
        builder.l()
    }

    val writer = builder.J()
    // The writer is always closed: K(false) when a step throws, before rethrowing, and K(true) on
    // success.
    val anchors: List<d_2> = try {
        writer.H()
        writer.i1(126665345, pending.c())
        writer.t0()
        writer.n1(pending.f())
        val result = slots.A0(pending.a(), 1, writer)
        writer.W0()
        writer.S()
        writer.T()
        result
    } catch (e: Throwable) {
        writer.K(false)
        throw e
    }
    writer.K(true)

    val content = k0_2(builder)
    val dispatcher = H0_2.h
    // The update pass runs only when dispatcher.b returns true.
    if (dispatcher.b(builder, anchors)) {
        val receiver = object : J0_2 {
            override fun a(value: Any?) {}
            override fun c(scope: H0_2) {}
            override fun f(scope: H0_2, value: Any?): Y {
                val delegate = source as? J0_2
                // A source that is not a J0_2 yields IGNORED.
                var outcome = delegate?.f(scope, value) ?: Y.IGNORED
                if (outcome == Y.IGNORED) {
                    // Values the source does not handle are appended to the pending changes
                    pending.h(pending.d() + (scope to value))
                    outcome = Y.SCHEDULED
                }
                return outcome
            }
        }
        val updateWriter = builder.J()
        try {
            dispatcher.a(updateWriter, anchors, receiver)
        } catch (e: Throwable) {
            updateWriter.K(false)
            throw e
        }
        updateWriter.K(true)
    }
    // Runs whether or not the update pass took place.
    applier.m(pending, content)
}
