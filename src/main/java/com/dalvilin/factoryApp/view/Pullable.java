/*
 * Lets a view report whether it can be pulled down or up right now.
 */
package com.dalvilin.factoryApp.view;

public interface Pullable {

    /**是否可以下拉*/
    boolean canPullDown();

    /**是否可以上拉*/
    boolean canPullUp();

}
