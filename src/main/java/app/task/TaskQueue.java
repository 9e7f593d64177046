/*
 * Keeps BaseTasks in a Vector and, as each task's TaskListener, removes a task when it reports
 * finishing. In simple mode every enqueued task starts at once. In priority mode a new task goes
 * before the first lower-priority one and may pause a running lower task. When a task finishes,
 * its successor starts only if nothing else is running. Tasks count as the same when both key and
 * tag are equal.
 */
package app.task;

import java.util.Vector;

import app.util.Logger;

/**
 * 用以处理执行异步任务方便类 </br>
 * 构造函数<code>TaskQueue(char)</code>创建一个一般的任务队列， </br>
 * 不带优先级的先到先执行 </br>
 * 
 * 构造函数<code>TaskQueue()</code>创建一个带优先级的任务队列
 *
 */
class TaskQueue implements TaskListener {

	static String TAG = "TaskQueue"; 
	/** 任务执行队列 */
	Vector tasks = new Vector();
	/** 任务队列的名称 */
	String queueName;
	/** 是否使用带优先级的工作队列 */
	boolean prioritized = true;

	/**
	 * 创建带优先级的任务队列
	 */
	TaskQueue() {
	}
	/**
	 * 默认创建为空名称的任务队列
	 */
	private TaskQueue(byte b) {
		this();
		this.queueName = null;
	}
	/**
	 * 创建一个简单的队列
	 */
	TaskQueue(char c) {
		this((byte)0);
		this.prioritized = false;
	}
	
	/** 查找异步任务 */
	public BaseTask findTask(String key,String tag) {
		// Both key and tag must be non-null, so tasks with a null key or tag are never found and
		// never rejected as duplicates; an exception during the scan yields null.
		if ((key != null)&&(tag != null))
		try {
		    for (int i = 0; i < tasks.size(); i++) {
		        BaseTask task = (BaseTask) tasks.get(i);
		        if(task != null) {
		            String taskKey = task.getTaskKey();
		            String taskTag = task.getTaskTag();
		            if((taskKey != null) && key.equals(taskKey) && tag.equals(taskTag)) {
		                return task;
		            }
		        }
		    }
		} catch(Exception e) { }
		
		return null;
	}
	
	/**
	 * 加入一个异步任务
	 */
	public synchronized void enqueue(BaseTask task) {
		// 忽略空任务或者任务列表已经存在相同任务的情况
		if (task == null || containsTask(task))
		    return;
		    
		int j;
		boolean start = false;
		// 直接开始执行任务
		if (!prioritized){
			// Simple mode appends and starts the task with no ordering or pausing.
			task.setListener(this);
			tasks.add(task);
			task.start();
			return;
		}
			

		// 优先级较高则优先执行
		// 描述当前任务优先级
		int priority = task.getPriority();
		// 任务队列的当前位置
		int order = 0;
		// 当前的任务数目
		int size = tasks.size();
		
		// 判断优先级并自动暂停较低的任务
		if (size != 0) {
			// 找到第一个低优先级的任务
			for (int i = 0; i < size; i++) {
				// 跳过空任务
				BaseTask t = (BaseTask) tasks.get(i);
				if (t == null) continue;
				
				int tp = t.getPriority();
				// Example: priorities [3, 1 running] plus a new 2. Index 0 is not lower but index
				// 1 is, so the new task goes in at 1, the running 1 is paused and the new task
				// starts, giving [3, 2, 1].
				if (tp < priority) {
					Logger.debug(TAG, "find the first lower task at = " + i);
					// 找到第一个低优先级的任务
					order = i;
					// 准备插入当前高优先级任务
					for (j = i; j < tasks.size(); j++) {
						t = (BaseTask) tasks.get(j);
						// 暂停第一个低优先级并且还在执行的任务
						if (t != null && t.getPriority() < priority &&
								t.getState() == 1) {
				    		   t.pause();
				    		   Logger.debug(TAG, "pause the lower priority task = " + t.getTaskKey() + " : " + t.getTaskTag());
				    		   start = true;
				    		   break;
							}
						}
						break;
					} else if (i == size - 1) {
						// With no lower task the new one is appended and, unless it is alone,
						// waits; e.g. [1 running] plus a 1 gives [1, 1] with the new task idle.
						order =size;
						break;
					}

			}
		} else {
			start = true;
		}
		
		task.setListener(this);
		synchronized (tasks) {
			tasks.add(order, task);
		}

		// 只有一个任务则优先开始
		if (tasks.size() == 1) {
			start = true;
		}

		if (start)
			task.start();		
	}
	
	/**
	 * 判断队列中是否已有相同的任务
	 */
	public boolean containsTask(String key,String tag) {
		return (this.findTask(key,tag) != null);
	}
	
	public boolean containsTask(BaseTask task) {
		return task == null ? false : containsTask(task.getTaskKey(),task.getTaskTag());
	}
	
	/**
	 * 任务结束时从队列中移除，必要时启动下一个任务
	 */
	@Override
	public synchronized void onTaskFinished(BaseTask task, Object result) {
		if (task == null)
			return;
	    
	    int i = 0;
	    synchronized (tasks) {
		    i = tasks.indexOf(task);
			if (i < 0)
			    return;
			tasks.remove(i);
	    }
	    
	    // 不使用优先级，移除当前项目即可
	    if (!prioritized || tasks.size() <= 0)
			return;
		// 不是列表的最后一个任务
		if (i <= tasks.size() - 1) {
			// 查找正在执行的任务
			for (int j = 0; j < tasks.size(); j++) {
				BaseTask running = (BaseTask)tasks.elementAt(j);
				// 判断任务不为空并在执行
				if (running != null && running.getState() == 1) {
					return;
				}
			}
			// 没有正在执行的任务，启动下一个任务
			BaseTask t = (BaseTask) tasks.get(i);
			if (t == null) {
				return; 
			}
			// After removal, index i holds the task that followed the finished one. It starts only
			// when no remaining task has state 1; e.g. [A running, B paused] with A done leaves
			// [B], and B runs execute again.
			t.start();
		}
	}
	
}
