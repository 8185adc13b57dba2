package cn.ab.xz.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the calling thread on a shared pool. A task is told when it begins and finishes,
 * or gets the exception its run threw.
 */
public class TaskExecutor {

    /**
     * Work with optional begin, finish and failure hooks.
     */
    public static abstract class Task {
        public void onBegin() {
        }

        public void onException(Exception e) {
        }

        public void onFinish() {
        }

        public abstract void run();
    }

    public interface TaskCallback {
        void onBegin();

        void onError(Exception e);

        void onFinish();

        void run();
    }

    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(final Task task) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                task.onBegin();
                try {
                    task.run();
                } catch (Exception e) {
                    task.onException(e);
                    return;
                }
                task.onFinish();
            }
        });
    }

    public void execute(final TaskCallback task) {
        pool.execute(new Runnable() {
            @Override
            public void run() {
                task.onBegin();
                try {
                    task.run();
                } catch (Exception e) {
                    task.onError(e);
                    return;
                }
                task.onFinish();
            }
        });
    }

    public static void execute(Runnable runnable) {
        instance.pool.execute(runnable);
    }
}
