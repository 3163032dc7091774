/*
 * Forwards Aria's completion, failure and progress events for a download task to the matching
 * annotated methods of the activity given to setListener. The failure exception is not passed on.
 */
package com.cytedex.standardquery.ui.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * 下载回调的apt代理代码
 */
class `StandardDetailActivity$$DownloadListenerProxy`:AptNormalTaskListener<DownloadTask>(){
        
        private  lateinit var obj:StandardDetailActivity
        override fun onTaskComplete(task: DownloadTask){
                obj.onDownloadComplete(task)
        }
        
        override fun onTaskFail(task: DownloadTask, e: Exception?){
                obj.onDownloadFail(task)
        }
        
        override fun onTaskRunning(task: DownloadTask){
                obj.onDownloadRunning(task)
        }
        
        /**
         * Must run before any event because obj is lateinit; any object that is not a
         * StandardDetailActivity throws ClassCastException.
         */
        override fun setListener(obj: Any){
                this.obj = obj as StandardDetailActivity
        }
}
