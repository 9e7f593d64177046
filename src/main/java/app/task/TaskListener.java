package app.task;

/**
 * 任务队列监听接口, 在任务结束时调用
 *
 */
public interface TaskListener {

	/**
	 * 任务结束通知
	 * @param task 当前结束的任务对象
	 * @param result 任务执行的结果
	 */
	public void onTaskFinished(BaseTask task, Object result);

}
