/*
 * Defines a Binder IPC interface with three string calls and callback registration, in the AIDL
 * Stub and Proxy shape. Stub is the service side: it attaches the descriptor, and onTransact
 * unpacks each numbered transaction, calls the matching abstract method and writes the result.
 * Proxy is the client side: each method writes the descriptor token and arguments into a Parcel,
 * transacts with the same number, then reads back an exception marker and the result. asInterface
 * chooses between a same-process object and a new Proxy.
 */
package cn.ab.xz.util;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract interface PayService2   extends IInterface
{
  public abstract String getStatus()
    throws RemoteException;

  public abstract String sendRequest(String request)
    throws RemoteException;

  public abstract String execute(String command)
    throws RemoteException;

  public abstract void registerCallback(RemoteServiceCallback callback)
    throws RemoteException;

  public abstract void unregisterCallback(RemoteServiceCallback callback)
    throws RemoteException;

  public static abstract class Stub extends Binder
    implements PayService2
  {
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface on this binder return this object, so
      // same-process callers skip parceling.
      attachInterface(this, "com.yintong.android.app.IPayService");
    }

    /**
     * Returns null for a null binder, the local object when the binder is in this process and
     * implements PayService2, and otherwise a Proxy wrapping it.
     */
    public static PayService2 asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.yintong.android.app.IPayService");
      if ((localInterface != null) && ((localInterface instanceof PayService2))) {
        return (PayService2)localInterface;
      }
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {
      boolean handled;
      switch (code)
      {
      // Answers a descriptor query by replying with the descriptor string, without calling
      // enforceInterface.
      case 1598968902:
        reply.writeString("com.yintong.android.app.IPayService");
        handled = true;
        break;
      // Transaction numbers 1 to 5 must match the ones each Proxy method passes to transact;
      // changing only one side sends calls to the wrong method.
      case 1:
        // enforceInterface checks that the caller wrote the same descriptor token and throws
        // SecurityException on a mismatch.
        data.enforceInterface("com.yintong.android.app.IPayService");
        String status = getStatus();
        // writeNoException must come before the result, because the Proxy calls readException
        // before readString.
        reply.writeNoException();
        reply.writeString(status);
        handled = true;
        break;
      case 2:
        data.enforceInterface("com.yintong.android.app.IPayService");
        String request = data.readString();
        String response = sendRequest(request);
        reply.writeNoException();
        reply.writeString(response);
        handled = true;
        break;
      case 3:
        data.enforceInterface("com.yintong.android.app.IPayService");
        String command = data.readString();
        String result = execute(command);
        reply.writeNoException();
        reply.writeString(result);
        handled = true;
        break;
      case 4:
        data.enforceInterface("com.yintong.android.app.IPayService");
        // The incoming binder is turned back into a callback; a null binder yields a null
        // callback.
        RemoteServiceCallback registered = RemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
        registerCallback(registered);
        reply.writeNoException();
        handled = true;
        break;
      case 5:
        data.enforceInterface("com.yintong.android.app.IPayService");
        RemoteServiceCallback unregistered = RemoteServiceCallback.Stub.asInterface(data.readStrongBinder());
        unregisterCallback(unregistered);
        reply.writeNoException();
        handled = true;
        break;
      default:
        // Unknown codes fall through to Binder's default handling.
        handled = super.onTransact(code, data, reply, flags);
      }
      return handled;
    }

    static class Proxy
      implements PayService2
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

      public String getStatus()
        throws RemoteException
      {
        // Both parcels come from the pool and are recycled in finally, so they are returned even
        // when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IPayService");
          this.remote.transact(1, data, reply, 0);
          // readException rethrows any exception the remote side wrote in place of the
          // no-exception marker.
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String sendRequest(String request)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IPayService");
          data.writeString(request);
          this.remote.transact(2, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public String execute(String command)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IPayService");
          data.writeString(command);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          String result = reply.readString();
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void registerCallback(RemoteServiceCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IPayService");
          // A null callback is sent as a null binder, which the Stub turns back into null.
          IBinder binder = null;
          if (callback != null)
            binder = callback.asBinder();
          data.writeStrongBinder(binder);
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }

      public void unregisterCallback(RemoteServiceCallback callback)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yintong.android.app.IPayService");
          IBinder binder = null;
          if (callback != null)
            binder = callback.asBinder();
          data.writeStrongBinder(binder);
          this.remote.transact(5, data, reply, 0);
          reply.readException();
          return;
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
