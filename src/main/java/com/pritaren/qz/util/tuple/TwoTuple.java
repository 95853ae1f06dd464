/*
 * Groups two values of independent types in public final fields that the constructor sets once.
 */
package com.pritaren.qz.util.tuple;

/**
 * 俩个元素的元组
 */

public class TwoTuple<A, B> {

    public final A first;
    public final B secord;

    public TwoTuple(A first, B second) {
        this.first = first;
        this.secord = second;
    }

    @Override
    public String toString(){
        // Null elements print as null, e.g. (a,null).
        return "("+first+","+secord+")";
    }



}
