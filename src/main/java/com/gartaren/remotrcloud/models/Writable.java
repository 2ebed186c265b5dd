/*
 * Lets an object copy its current state into a given model of type T.
 */
package com.gartaren.remotrcloud.models;

/**
 * Something that can write its current state into a model of type T.
 */
public interface Writable<T> {
    void writeTo(T model);
}
