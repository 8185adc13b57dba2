/*
 * Supplies Logback with a property value: a log folder under the app's private data directory,
 * built from the current package name.
 */
package com.jalvorix.BehaviorStatistic;

import ch.qos.logback.core.PropertyDefinerBase;

import cn.ab.xz.zc.AppContext;
import cn.ab.xz.zc.PackageUtils;

public class CustomPropertyDefiner extends PropertyDefinerBase {
    @Override  
    public String getPropertyValue() {  
        return "/data/data/"+PackageUtils.getPackageName(AppContext.getContext())+"/log";
    }  
}
