/*
 * Fetches a GET response body by running DetailsPageService.getSearch on a new thread, then blocks
 * the calling thread until that thread returns the text.
 */
package com.dalvilin.factoryApp.httpAsk;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class MyProjectService {
	//通过GET请求我的项目数量（showcy.do），返回应答原文。
	//CreateFragment 在主线程调用，所以请求放在工作线程执行，这里等待它完成
	public String projectByGet(final String path) throws Exception {
		FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return new DetailsPageService().getSearch(path);
			}
		});
		new Thread(task).start();
		// get() waits for call() to finish; an exception thrown there reaches the caller wrapped
		// in ExecutionException.
		return task.get();
	}
}
