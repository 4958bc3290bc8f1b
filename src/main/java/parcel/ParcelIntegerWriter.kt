package parcel

/**
 * Written from its name alone: only the screens' component names it (an inject entry point), so
 * it is the plainest class of that name.
 */
class ParcelIntegerWriter
