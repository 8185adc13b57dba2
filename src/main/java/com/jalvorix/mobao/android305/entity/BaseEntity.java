/*
 * Serializable base for the OrmLite entity classes here, with serialVersionUID fixed at 1.
 */
package com.jalvorix.mobao.android305.entity;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
