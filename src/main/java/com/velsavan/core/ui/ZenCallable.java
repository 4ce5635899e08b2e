package com.velsavan.core.ui;

/**
 * A callback taking two arguments.
 */
public interface ZenCallable<A, B> {
    Object call(A a, B b) throws Exception;
}
