/*
 * Formats values as text using two output primitives that subclasses provide. null prints as null.
 * Strings and characters are quoted, with quote, newline, carriage return and tab escaped. Short,
 * Long and Float values are wrapped as <v s>, <v L> and <v F>. Arrays are written through
 * ArrayIterator as "[a, b]" lists, and any other object as <toString>.
 */
package app.describe;

import app.describe.iterators.ArrayIterator;
import app.describe.iterators.DescribableValueIterator;

import java.util.Iterator;

public abstract class AbstractDescriptionWriter implements WriterApi {
	protected abstract void appendText(String text);
	
	protected abstract void appendChar(char c);
	
	/**
	 * Examples: 5L becomes <5L>, 'x' becomes "x", and the string a"b becomes "a\"b". Short, Long
	 * and Float are checked before the array test, and everything left over falls into the plain
	 * angle-bracket case.
	 */
	@Override
	public WriterApi appendValue(Object value) {
		if (value == null)
			appendText("null");
		else if (value instanceof String)
			writeQuotedString((String) value);
		else if (value instanceof Character){
			appendChar('"');
			writeEscapedChar((Character)value);
			appendChar('"');
		}else if(value instanceof Short){
			appendChar('<');
			appendText(safeString(value));
			appendText("s>");
		}else if (value instanceof Long){
			appendChar('<');
			appendText(safeString(value));
			appendText("L>");
		}else if (value instanceof Float){
			appendChar('<');
			appendText(safeString(value));
			appendText("F>");
		}else if (value.getClass().isArray())
			writeIterator("[", ", ", "]", new ArrayIterator(value));
		else {
			appendChar('<');
			appendText(safeString(value));
			appendChar('>');
		}
		return this;
	}
	
	/**
	 * If toString throws, the text falls back to class name, @ and hex hash code, so one bad value
	 * does not abort the whole description.
	 */
	private String safeString(Object value) {
		try {
			return String.valueOf(value);
		} catch (Exception e) {
			return value.getClass().getName() + '@' + Integer.toHexString(value.hashCode());
		}
	}
	
	/**
	 * Only these four characters are escaped; every other character, backslash included, is
	 * written unchanged.
	 */
	private void writeEscapedChar(char ch) {
		switch (ch) {
		case '"':
			appendText("\\\"");
			break;
		case '\n':
			appendText("\\n");
			break;
		case '\r':
			appendText("\\r");
			break;
		case '\t':
			appendText("\\t");
			break;
		default:
			appendChar(ch);
		}
	}
	
	private void writeQuotedString(String value) {
		appendChar('"');
		for (int i = 0; i < value.length(); ++i)
			writeEscapedChar(value.charAt(i));
		appendChar('"');
	}
	
	@Override
	public WriterApi appendRaw(String text) {
		appendText(text);
		return this;
	}
	
	/**
	 * Hands the writer to the value's own writeTo; a null value throws NullPointerException.
	 */
	public WriterApi describe(Describable value) {
		value.writeTo(this);
		return this;
	}
	
	private <T> WriterApi writeIterator(
			String start,
			String separator,
			String end,
			Iterator<T> iterator) {
		
		return writeSeparated(start, separator, end, new DescribableValueIterator<T>(iterator));
	}
	
	private WriterApi writeSeparated(
			String start,
			String separator,
			String end,
			Iterator<? extends Describable> iterator) {
		
		appendText(start);
		// The counter only tells the first element from the rest, so three elements get two
		// separators and an empty iterator writes just start and end.
		int indices = 0;
		while (iterator.hasNext()) {
			if (indices++ != 0)
				appendText(separator);
			describe(iterator.next());
		}
		appendText(end);
		return this;
	}
	
	
}
