/*
 * Implemented by objects that write their own description to a WriterApi.
 */
package app.describe;

public interface Describable {
	void writeTo(WriterApi dw);
}
