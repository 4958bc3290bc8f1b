package app.util

/** This value, or [fallback] when it is null: `planId.or(-1).get()`. */
infix fun <T> T?.or(fallback: T): FallbackValue<T> = FallbackValue.of(this, fallback)
