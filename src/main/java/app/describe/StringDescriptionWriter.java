/*
 * Collects descriptions in an Appendable, a new StringBuilder by default. Any IOException is
 * rethrown as RuntimeException, and toString returns everything written so far.
 */
package app.describe;

import java.io.IOException;

public class StringDescriptionWriter extends AbstractDescriptionWriter {
	private final Appendable output;
	
	public StringDescriptionWriter() {
		this(new StringBuilder());
	}
	
	public StringDescriptionWriter(Appendable out) {
		this.output = out;
	}
	
	public static String describeOf(Describable describable) {
		return toDescription(describable);
	}
	
	public static String toDescription(Describable describable) {
		// Builds a fresh writer for each call, so one description never picks up text from
		// another.
		return new StringDescriptionWriter().describe(describable).toString();
	}
	
	@Override
	protected void appendText(String text) {
		try {
			output.append(text);
		} catch (IOException e) {
			throw new RuntimeException("Could not write description", e);
		}
	}
	
	@Override
	protected void appendChar(char c) {
		try {
			output.append(c);
		} catch (IOException e) {
			throw new RuntimeException("Could not write description", e);
		}
	}
	
	@Override
	public String toString() {
		return output.toString();
	}
}
