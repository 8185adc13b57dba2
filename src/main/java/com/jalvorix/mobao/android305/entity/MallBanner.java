/*
 * Serializable type with no fields or methods of its own.
 */
package com.jalvorix.mobao.android305.entity;

import java.io.Serializable;

public class MallBanner implements Serializable {
}
