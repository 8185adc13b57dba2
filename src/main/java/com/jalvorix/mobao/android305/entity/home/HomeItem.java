/*
 * Declares no fields or methods; only the implicit constructor exists.
 */
package com.jalvorix.mobao.android305.entity.home;

public class HomeItem {
}
