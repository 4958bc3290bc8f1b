/*
 * Concrete element type that adds nothing to BaseElement, so all its behaviour comes from the base
 * class.
 */
package app.dom;

public class DefaultElement extends BaseElement {
}
