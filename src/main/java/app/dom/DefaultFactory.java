/*
 * Shared node factory whose one instance is created eagerly when the class loads, and getInstance
 * always returns that same instance.
 */
package app.dom;

import ee.NodeFactory;

public class DefaultFactory extends BaseFactory {

    static final DefaultFactory instance = new DefaultFactory();

    public static NodeFactory getInstance() {
	return instance;
    }
}
