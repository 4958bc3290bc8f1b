/*
 * Queue that also maps an index through resolveIndex.
 */
package app.queue;

public interface PositionResolver<T> extends ObjectQueue<T> {

    int resolveIndex(int index);

}
