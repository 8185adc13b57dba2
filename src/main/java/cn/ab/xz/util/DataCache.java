package cn.ab.xz.util;

public class DataCache extends ObservableHub {

  /**
   * Passes the object on to the observers.
   */
  public static void put(Object object) {
    notifyObservers(object);
  }
}
