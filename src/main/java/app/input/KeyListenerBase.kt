package app.input

/** What the app's key listeners share: a listener of key events. */
interface KeyListenerBase
