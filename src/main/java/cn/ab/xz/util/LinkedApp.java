/*
 * Plain data record for one linked package, filled in by LinkedAppFinder.init with its package
 * name, service name and content URI.
 */
package cn.ab.xz.util;

public class LinkedApp {

    public String packageName;
    public String serviceName;
    public String contentUri;

}
