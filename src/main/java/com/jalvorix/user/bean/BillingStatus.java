/*
 * Serializable holder of one int status code; TransferOutHistory keeps a list of these.
 */
package com.jalvorix.user.bean;

import java.io.Serializable;

public class BillingStatus implements Serializable {

    private int statusCode;

    public int getStatusCode() {
        return statusCode;
    }
}
