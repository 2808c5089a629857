/*
 * A Component subclass that requires each subclass to supply its delegate Component.
 */
package com.elmedor;

public abstract class AbstractComponentWrapper extends Component {
    public abstract Component getDelegate();
}
