/*
 * InputBean variant whose isRefreshTokenTag always returns true; refreshToken uses it.
 */
package cn.ab.xz.util;

import com.jalvorix.network.bean.InputBean;

// 标记为刷新Token的请求
final class TokenRefreshBean extends InputBean {
    @Override
    public boolean isRefreshTokenTag() {
        return true;
    }
}
