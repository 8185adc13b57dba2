/*
 * Holds only a list of RongyunToken objects in rytokens, and does not extend StatusInfo.
 */
package com.jalvorix.user.bean;

import java.util.List;

public class LoginUser {

    private List<RongyunToken> rytokens;

    public List<RongyunToken> getRytokens() {
        return rytokens;
    }
}
