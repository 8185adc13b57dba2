/*
 * Adds nothing to ObservableHub, so it shares the same static observer list as every other
 * subclass.
 */
package cn.ab.xz.util;

public class AppObservable extends ObservableHub {

}
