/*
 * Static factory that builds a TwoTuple from two values, with both types inferred.
 */
package com.pritaren.qz.util.tuple;

/**
 * 元组工具
 */
public class Tuple {

    public static <A, B> TwoTuple<A, B> tuple(A a, B b) {
        return new TwoTuple<A, B>(a, b);
    }
}
