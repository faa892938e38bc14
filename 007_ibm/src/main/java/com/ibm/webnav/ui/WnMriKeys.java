/*
 * An empty interface; it declares no keys or methods.
 */
package com.ibm.webnav.ui;
public interface WnMriKeys {}
