/*
 * A CommonMark node that carries a navigation destination and title, dispatched to visitors
 * through accept.
 */
package com.elmedor;

import org.commonmark.node.Node;
import org.commonmark.node.Visitor;

public class NavigationCommand extends Node {
    private String destination;
    private String title;

    public NavigationCommand(String dest, String title) {
        this.destination = dest;
        this.title = title;
    }

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    @Override
    protected String describeFields() {
        // Node.toString uses this, giving text such as "destination=x, title=y".
        return "destination=" + this.destination + ", title=" + this.title;
    }

    public String getDestination() {
        return this.destination;
    }
}
