/*
 * Holds one lazily created, process-wide task queue in simple mode, where every enqueued task
 * starts immediately without priority ordering.
 */
package app.task;

import java.util.Vector;

/**
 * 全局的任务管理分发器
 *
 */
public final class TaskManager extends TaskQueue {

	static String TAG2 = "TaskManager";
	Vector tasks2 = new Vector();
	
	static TaskManager instance;
	private TaskManager() {
		// 使用不带优先级的任务队列
		super('\0');
	}
	public static TaskManager getInstance() {
		if (instance == null){
			instance = new TaskManager();
		}
		return instance;
	}
}
