/*
 * Single-method callback that receives one integer price as its result.
 */
package com.selnevik.liby.adspace.bk;

public interface BiddingCallback {

	public void onResult(int price);
}
