// Stand-in for Amplify's result consumer.
package com.amplifyframework.core;

public interface Consumer<T> {
    void accept(T value);
}
