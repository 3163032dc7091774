/*
 * Forwards download task events to the bound MainActivity: start, running progress, completion and
 * failure each call one of its methods. setListener must run before any event, or reading the
 * lateinit obj throws. A failure's exception is not passed on.
 */
package com.cytedex.standardquery.ui.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * 下载回调的apt代理代码
 */
class `MainActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: MainActivity
    override fun setListener(obj: Any) {
        this.obj = obj as MainActivity
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.onDownloadComplete(task)
    }

    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        obj.onDownloadFail(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.updateProgress(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj.onDownloadStart(task)
    }
}
