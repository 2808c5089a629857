package com.elmedor;

/**
 * A route that passes every request down the chain and finds no route.
 */
class EmptyHandler extends RouteBase {
    EmptyHandler(){

    }

    @Override
    public void handle(RequestPath request, RouteChain chain) {
        chain.proceed();
    }

    @Override
    public HtmlTagHandler find(String route) {
        return null;
    }
}
