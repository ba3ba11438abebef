package com.yy.mobile.model;

/**
 * An action dispatched to a store; the store's reducer turns it into the next state.
 */
public interface Action {
}
