/*
 * Adapts the four ResultCallback2 outcomes to one of two listener styles, chosen by the
 * constructor. Each constructor sets one listener and leaves the other null, and the null checks
 * let both styles share the same dispatch. Success calls onSuccess, or onResult with false. Client
 * errors 40001, 40002 and 40005 call onStart and log the user out. Every other error calls
 * onFailure.
 */
package cn.ab.xz.util;

import com.jalvorix.network.exception.ClientException;
import com.jalvorix.network.exception.ConnectionException;
import com.jalvorix.network.exception.OtherException;
import com.jalvorix.network.exception.ServerException;

public class ResponseCallbackAdapter<T> implements ResultCallback2<T> {
  private SuccessCallback<T> listener;
  private FlaggedCallback<T> simpleListener;

  /**
   * The creation time is passed to LogoutHelper.logoutUser when one of the listed client error
   * codes arrives.
   */
  private long createTime = System.currentTimeMillis();

  public ResponseCallbackAdapter(SuccessCallback<T> listener) {
    this.listener = listener;
  }

  public ResponseCallbackAdapter(FlaggedCallback<T> simpleListener) {
    this.simpleListener = simpleListener;
  }

  @Override
  public void onSuccess(T result) {
    if (listener != null) {
      listener.onSuccess(result);
    }
    if (simpleListener != null) {
      // Every success passes false as the flag.
      simpleListener.onResult(result, false);
    }
  }

  @Override
  public void onClientException(ClientException e) {
    // For example, code 40002 calls onStart and then logs out, and onFailure is never called; code
    // 40003 goes to onFailure.
    if (e.getErrorCode() == 40001 || e.getErrorCode() == 40002 || e.getErrorCode() == 40005) {
      if (listener != null) {
        listener.onStart();
      }
      if (simpleListener != null) {
        simpleListener.onStart();
      }
      // The logout runs after the listeners are told, and null and false are always passed.
      LogoutHelper.logoutUser(null, false, createTime);
    } else {
      if (listener != null) {
        listener.onFailure(e);
      }
      if (simpleListener != null) {
        simpleListener.onFailure(e);
      }
    }
  }


  @Override
  public void onServerException(ServerException e) {
    // Server, connection and other errors are all reported through the same onFailure path,
    // without a special case.
    if (listener != null) {
      listener.onFailure(e);
    }
    if (simpleListener != null) {
      simpleListener.onFailure(e);
    }
  }

  @Override
  public void onConnectionException(ConnectionException e) {
    if (listener != null) {
      listener.onFailure(e);
    }
    if (simpleListener != null) {
      simpleListener.onFailure(e);
    }
  }

  @Override
  public void onOtherException(OtherException e) {
    if (listener != null) {
      listener.onFailure(e);
    }
    if (simpleListener != null) {
      simpleListener.onFailure(e);
    }
  }
}
