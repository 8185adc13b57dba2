/*
 * A Runnable that CategoryFragment.loadMore posts to the application handler with a 3000 ms delay;
 * it keeps a reference to the posting fragment.
 */
package cn.ab.xz.util;

class LoadMoreTask implements Runnable {

    final CategoryFragment fragment;
    LoadMoreTask(CategoryFragment categoryFragment) {
        fragment = categoryFragment;
    }

    @Override
    public void run() {

    }
}
