/*
 * Task lifecycle used by the queue. start marks the task running and runs the subclass's execute.
 * The HttpCallback methods onResult and onError record completion or failure in state and hand off
 * to handleResult or handleError. TaskQueue reads state to tell running tasks from paused ones.
 */
package app.task;

import android.os.Handler;

import app.http.HttpCallback;

abstract public class BaseTask implements HttpCallback {

	/** 在当前的队列里面的识别码，要唯一性 */
	protected String taskKey;
	/** 用以标识一个任务的照片备注等，可以重复的 */
	protected String taskTag;
	
	/** 0-未绑定目标handler，1-执行中,2-暂停中,3-执行失败,4-执行完成 */
	protected int state;
	/**
	 * 执行结束后的回调接口
	 */
	protected app.task.TaskListener listener; 
	/**
	 * 执行结束的结果， 与具体的网络实现相适应
	 */
	protected Object result;
	
	protected Handler handler;

	protected BaseTask() {
	}
	
	protected BaseTask(Handler handler) {
		this.handler=handler;
	}
	
	
	/**
	 * 优先级，数值越高，优先级越高（也就是越先执行），默认为1 
	 */
	private int priority = 1;
	/**
	 * The field is private and this class has no setter, so tasks built here keep the default of
	 * 1.
	 */
	public final int getPriority() {
		return priority;
	}

	/**
	 * 开始执行
	 */
	public final Object start() {
		state = 1;
		return execute();
	}
	/**
	 * 暂停执行
	 */
	public final void pause() {
		state = 2;
	}
	/**
	 * 结束任务执行
	 */
	public final void fail(int state) {
		// The field always becomes 3 (failed). The parameter shadows the field and is the error
		// code passed on to handleError.
		this.state = 3;
		handleError(state);
	}
	/**
	 * @param listener 任务结束后的回调接口
	 */
	public final void setListener(app.task.TaskListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 正常执行结束时触发，调用通知方法
	 */
	@Override
	public final void onResult(Object result) {
		this.state = 4;
		this.result = result;
		
		handleResult(result);

	}
	
	@Override
	public final void onError(int state) {
		fail(state);
	}
	
	/**
	 * 表示执行任务
	 * @return 执行后的结果
	 */
	protected abstract Object execute();
	
	/**
	 * 异步返回本次网络请求后的执行结果
	 * @param result 网络请求的结果
	 */
	protected abstract void handleResult(Object result);
	/**
	 * 异步操作出现错误
	 * @param state 错误码
	 */
	protected abstract void handleError(int state);
	
	/**
	 * 返回当前的执行状态
	 */
	public final int getState() {
		return state;
	}
	/**
	 * 返回用以区分任务的唯一识别码
	 */
	public final String getTaskKey() {
		return taskKey;
	}	
	/**
	 * 返回用以标识一个任务的备注等
	 */
	public final String getTaskTag() {
		return taskTag;
	}	
}
