/*
 * Forwards Aria download events to the matching SettingActivity methods. setListener must run
 * before any event arrives, because obj is lateinit and is cast to SettingActivity. Any other
 * object throws ClassCastException.
 */
package com.cytedex.standardquery.ui.activity

import com.arialyy.aria.core.scheduler.AptNormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `SettingActivity$$DownloadListenerProxy` : AptNormalTaskListener<DownloadTask>() {
    private lateinit var obj: SettingActivity
    override fun setListener(obj: Any) {
        this.obj = obj as SettingActivity
    }

    override fun onTaskComplete(task: DownloadTask) {
        obj.onDownloadComplete(task)
    }

    /**
     * The exception is dropped, and only the task is passed on.
     */
    override fun onTaskFail(task: DownloadTask, e: Exception?) {
        obj.onDownloadFail(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj.onDownloadRunning(task)
    }

    override fun onTaskStart(task: DownloadTask) {
        obj.onDownloadStart(task)
    }

}
