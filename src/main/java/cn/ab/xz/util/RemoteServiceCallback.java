/*
 * Defines the callback Binder interface that PayService2 registers, in the same Stub and Proxy
 * shape. The service side holds a Proxy and calls onResult, onEvent or isReady. Each call is
 * parceled with a transaction number, and the client's Stub unpacks it in onTransact and runs its
 * own implementation. Booleans travel as ints, 1 for true and 0 for false. The optional Bundle is
 * preceded by an int flag that says whether it is present.
 */
package cn.ab.xz.util;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface RemoteServiceCallback   extends IInterface
{
  public abstract void onResult(String first, String second, int value, Bundle extras)
    throws RemoteException;

  public abstract void onEvent(boolean flag, String message)
    throws RemoteException;

  public abstract boolean isReady()
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements RemoteServiceCallback
  {
    public Stub()
    {
      // Registering the descriptor makes asInterface return this object directly when it is called
      // in the same process.
      attachInterface(this, "com.yintong.android.app.IRemoteServiceCallback");
    }

    /**
     * Null stays null, a local implementation is returned as is, and any other binder gets a
     * Proxy.
     */
    public static RemoteServiceCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.yintong.android.app.IRemoteServiceCallback");
      if ((localInterface != null) && ((localInterface instanceof RemoteServiceCallback))) {
        return (RemoteServiceCallback)localInterface;
      }
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      // readyFlag and flag default to 0 and false, so only a nonzero int or a true result changes
      // them.
      int readyFlag = 0;
      boolean flag = false;
      boolean handled;
      switch (code)
      {
      // Answers a descriptor query with this interface's descriptor string.
      case 1598968902:
        reply.writeString("com.yintong.android.app.IRemoteServiceCallback");
        handled = true;
        break;
      case 1:
        data.enforceInterface("com.yintong.android.app.IRemoteServiceCallback");
        String first = data.readString();
        String second = data.readString();
        int value = data.readInt();
        // Reading order must match the Proxy: two strings, an int, the presence flag, then the
        // Bundle. A zero flag means the sender passed null.
        Bundle bundle = null;
        if (data.readInt() != 0)
          bundle = Bundle.CREATOR.createFromParcel(data);
        onResult(first, second, value, bundle);
        reply.writeNoException();
        handled = true;
        break;
      case 2:
        data.enforceInterface("com.yintong.android.app.IRemoteServiceCallback");
        // Any nonzero int is taken as true.
        if (data.readInt() != 0)
          flag = true;
        String message = data.readString();
        onEvent(flag, message);
        reply.writeNoException();
        handled = true;
        break;
      case 3:
        data.enforceInterface("com.yintong.android.app.IRemoteServiceCallback");
        boolean ready = isReady();
        // The no-exception marker comes before the result, matching the Proxy's readException
        // followed by readInt.
        reply.writeNoException();
        if (ready)
          readyFlag = 1;
        reply.writeInt(readyFlag);
        handled = true;
        break;
      default:
        handled = super.onTransact(code, data, reply, flags);
      }
      return handled;
    }

    static class Proxy
      implements RemoteServiceCallback
    {
      private IBinder remote;

      Proxy(IBinder binder)
      {
        this.remote = binder;
      }

      public IBinder asBinder()
      {
        return this.remote;
      }

      public void onResult(String first, String second, int value, Bundle extras)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IRemoteServiceCallback");
          data.writeString(first);
          data.writeString(second);
          data.writeInt(value);
          // Example: a null extras writes 0 and nothing more. A non-null one writes 1 and then the
          // Bundle, which the Stub reads only after seeing the 1.
          if (extras != null)
          {
            data.writeInt(1);
            extras.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          // Flags of 0 make this a blocking call that waits for the reply.
          this.remote.transact(1, data, reply, 0);
          reply.readException();
        }
        finally
        {
          // Recycling in finally returns both parcels to the pool even when transact throws.
          reply.recycle();
          data.recycle();
        }
      }

      public void onEvent(boolean flag, String message)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IRemoteServiceCallback");
          data.writeInt(flag ? 1 : 0);
          data.writeString(message);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public boolean isReady()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IRemoteServiceCallback");
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          int value = reply.readInt();
          boolean ready = false;
          // Any nonzero reply int is read as true, which mirrors the Stub writing 1 or 0.
          if (value != 0)
            ready = true;
          return ready;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
