/*
 * StatusInfo response wrapping a Token under tokenInfo, null until set and returned as stored.
 */
package com.jalvorix.user.bean;

import com.jalvorix.network.bean.StatusInfo;

/**
 * token Response 
 */
public class TokenInfo extends StatusInfo{
    
    private Token tokenInfo;

    public Token getTokenInfo() {
        return tokenInfo;
    }

    public void setTokenInfo(Token tokenInfo) {
        this.tokenInfo = tokenInfo;
    }
    
}
