package cn.ab.xz.util;

class AdapterRefreshTask2 implements Runnable {

    final RecommendHomeFragment fragment;

    AdapterRefreshTask2(RecommendHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // While isCurrentTab holds, this reposts fragment.refreshTask every second; otherwise the
        // loop ends.
        if (fragment.isCurrentTab()) {
            fragment.adapter.notifyDataSetChanged();
            fragment.mHandler.postDelayed(fragment.refreshTask, 1000);
        }
    }
}
