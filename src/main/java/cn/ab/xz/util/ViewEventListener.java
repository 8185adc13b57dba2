package cn.ab.xz.util;

/**
 * 视图模式下展示事件监听器
 * 
 */
public interface ViewEventListener {
    /**
     * 视图开始展示事件
     */
    void onDisplay();

    /**
     * 视图关闭事件
     */
    void onDismiss();

    /**
     * 视图内点击跳转事件
     * 
     * @param url
     */
    void onClick(String url);
}
