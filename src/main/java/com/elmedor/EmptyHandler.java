/*
 * Route that always passes the request on to the next handler and finds no tag handler for any
 * route.
 */
package com.elmedor;

import io.noties.markwon.MarkwonVisitor;

class EmptyHandler extends RouteBase {
    EmptyHandler(){

    }

    @Override
    public void handle(MarkwonVisitor request, RouteChain chain) {
        chain.proceed();
    }

    @Override
    public HtmlTagHandler find(String route) {
        return null;
    }
}
