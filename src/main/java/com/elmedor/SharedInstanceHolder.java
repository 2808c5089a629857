package com.elmedor;

public abstract class SharedInstanceHolder {

    /**
     * Created once when the class loads and shared by every caller.
     */
    private static final LazyValue instance = LazyFactory.create(Factory.INSTANCE);

    public static final LazyValue getInstance() {
        return instance;
    }
}
