/*
 * Declares no members; only the implicit constructor exists.
 */
package com.jalvorix.mobao.android305.entity.market;

public class PayInfo {
}
