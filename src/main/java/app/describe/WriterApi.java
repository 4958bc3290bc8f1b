/*
 * Chainable sink: appendValue formats and quotes values, appendRaw writes text unchanged.
 */
package app.describe;

public interface WriterApi {
	WriterApi appendValue(Object value);
	
	WriterApi appendRaw(String text);
}
