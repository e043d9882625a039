/*
 * Defines a callback that takes no arguments and returns nothing.
 */
package com.selvetec.util;

public interface NormalCallBack {
	void doCallBack();
}
