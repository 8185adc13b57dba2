/*
 * Runs a delayed conversation reload that takes effect only while the fragment is resumed.
 */
package cn.ab.xz.util;

class ConversationRefreshTask implements Runnable {

    final ConversationListFragment fragment;

    ConversationRefreshTask(ConversationListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshIfResumed();
    }
}
