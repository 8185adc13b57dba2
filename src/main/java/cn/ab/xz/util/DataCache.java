package cn.ab.xz.util;

public class DataCache extends ObservableHub {

  /**
   * Passes the object on to the observers.
   */
  public static void record(Object object) {
    notifyObservers(object);
  }
}
