/**
 * Stand-in for Baichuan's Taobao login (not served). Taobao's login service can't be reached
 * here, so showLogin answers onFailure and the session stays empty; logout clears it.
 */
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Session session = new Session();

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(-1, "Taobao login is not available");
                }
            }
        });
    }

    public Session getSession() {
        return session;
    }

    public void logout(final AlibcLoginCallback callback) {
        session = new Session();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(0, null, null);
                }
            }
        });
    }

    /** The logged-in user; both fields stay null since nobody can log in here. */
    public static class Session {
        String openId;
        String nick;

        @Override
        public String toString() {
            return "Session{openId=" + openId + ", nick=" + nick + "}";
        }
    }
}
