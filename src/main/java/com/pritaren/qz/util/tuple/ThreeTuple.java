/*
 * Groups three values of independent types in public final fields; the constructor sets them once,
 * and they cannot be reassigned.
 */
package com.pritaren.qz.util.tuple;

/**
 * 三个元素的元组
 */
public class ThreeTuple<A,B,C> {
    public final A first;
    public final B secord;
    public final C third;

    public ThreeTuple(A first, B second, C third) {
        this.first = first;
        this.secord = second;
        this.third = third;
    }

    @Override
    public String toString() {
        // Concatenation prints null elements as null, e.g. (1,null,x).
        return "("+first+","+secord+","+third+")";
    }
}
